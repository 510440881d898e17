/*
 * Callback for a report request that only writes the raw server reply to the log; the activity is
 * neither read nor changed.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.StringCallback2;

/**
 * Report callback.
 */
class ReportCallback implements StringCallback2 {

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    ReportCallback(SingleGameDetailActivity act) {
        activity = act;
    }

    @Override
    public void onResult(String result) {
        Logger2.log("汇报返回值===>" + result);
    }

}
