/*
 * Receives the reply to a report request and only writes it to the log; the reply changes no
 * state.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.StringCallback2;

class ReportResultCallback implements StringCallback2 {
    final GameDetailActivity activity;

    ReportResultCallback(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String response) {
        Logger2.log("汇报返回值===>" + response);
    }
}
