/*
 * Refreshes the UserSetActivity's fragments on any broadcast it is registered for, ignoring the
 * intent's contents. This is the same refresh AvatarUploadCallback runs after an avatar change.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserInfoRefreshReceiver extends BroadcastReceiver {
    final UserSetActivity activity;

    UserInfoRefreshReceiver(UserSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshFragments();
    }
}
