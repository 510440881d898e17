/*
 * Refreshes SaveActivity on any broadcast it receives, once the pager adapter exists. It reruns
 * initCommon, then reloads the cloud save market fragment.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SaveMarketRefreshReceiver extends BroadcastReceiver {
    final SaveActivity activity; 
    
    SaveMarketRefreshReceiver(final SaveActivity _this) {
        super();
        activity = _this;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before the pager adapter is set are ignored.
        if (activity.pagerAdapter != null) {
            activity.initCommon();
            // Errors while reloading the market fragment are only printed, and the initCommon
            // refresh has already run.
            try {
                activity.pagerAdapter.getmSaveMarketFragment().loadSaves();// 更新云存档市场数据
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
