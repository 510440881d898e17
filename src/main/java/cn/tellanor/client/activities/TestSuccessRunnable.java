/*
 * Runs after a successful test. It closes the loading dialog, then passes the tested server to
 * reportNetTest along with a TestResultDialogCallback that shows the result dialog.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.AppUtils2;

class TestSuccessRunnable implements Runnable{

    TestSuccessRunnable(SpeedTestCallback speedTestCallback, ServerEntity entity) {
        parent = speedTestCallback;
        server = entity;
    }

    @Override
    public void run() {
        parent.dialog.dismiss();
        AppUtils2.reportNetTest(parent.parent.handler.joinClick.activity, server, new TestResultDialogCallback(this));
    }

    final SpeedTestCallback parent;
    final ServerEntity server;
}
