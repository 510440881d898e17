/*
 * Reruns SaveActivity's initCommon on any broadcast to refresh the save screen, but only once
 * pagerAdapter is set. Broadcasts that arrive earlier are dropped.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SaveStateReceiver extends BroadcastReceiver {
    final SaveActivity activity; 
    
    SaveStateReceiver(final SaveActivity _this) {
        super();
        activity = _this;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.pagerAdapter != null) {
            activity.initCommon();
        }

    }
}
