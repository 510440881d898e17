/*
 * Refreshes the game detail screen's network type on every broadcast it receives, ignoring the
 * intent's action and extras.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收器
 */
class GameDetailReceiver extends BroadcastReceiver {

    private final GameDetailActivity activity;

    GameDetailReceiver(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateNetworkType();
    }
}
