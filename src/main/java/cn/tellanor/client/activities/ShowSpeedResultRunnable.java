/*
 * Run on the UI thread after a finished speed test. It closes the test dialog, then passes the
 * entity to AppUtils2.reportNetTest with a SpeedResultCallback to follow up with the result.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.AppUtils2;

class ShowSpeedResultRunnable implements Runnable {
    final ServerTestCallback handler;
    final ServerEntity entity;


    ShowSpeedResultRunnable(ServerTestCallback handler, ServerEntity entity) {
        this.handler = handler;
        this.entity = entity;

    }

    @Override
    public void run() {
        handler.dialog.dismiss();
        AppUtils2.reportNetTest(handler.handler.handler.activity, entity, new SpeedResultCallback(this));
    }
}
