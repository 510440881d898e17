/*
 * Forwards every broadcast this receiver gets to the owning activity, which then reloads the
 * logged-in user's information.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaseActivityReceiver extends BroadcastReceiver {
    final BaseFragmentActivity activity;

    BaseActivityReceiver(BaseFragmentActivity baseFragmentActivity) {
        this.activity = baseFragmentActivity;
    }

    public void onReceive(Context context, Intent intent) {
        this.activity.updateLoginUserInfo();
    }
}
