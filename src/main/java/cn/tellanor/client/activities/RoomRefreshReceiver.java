/*
 * Broadcast receiver bound to a RoomActivity; every broadcast it gets, whatever the intent, makes
 * the activity call checkNetworkType.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RoomRefreshReceiver extends BroadcastReceiver {
    final RoomActivity activity;


    RoomRefreshReceiver(RoomActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onReceive(Context arg0, Intent arg1) {
        activity.checkNetworkType();
    }
}
