/*
 * Broadcast receiver that ignores the intent's action and extras, so every broadcast delivered to
 * it triggers the same network type refresh on the activity.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver to reload network type.
 */
class ReloadReceiver extends BroadcastReceiver {

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    ReloadReceiver(SingleGameDetailActivity act) {
        activity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateNetworkType();
    }
}
