/*
 * On confirmation, sets the shared AppUtils2.dialogsSuppressed flag and then calls
 * AppUtils2.ensureServerSelected with the stored activity and game id.
 */
package cn.tellanor.client.utils;

import android.app.Activity;

final class ConfirmJoinCallback implements ConfirmListener {
    final Activity activity;
    final String gameId;

    ConfirmJoinCallback(Activity activity, String gameId) {
        this.activity = activity;
        this.gameId = gameId;
    }

    @Override
    public void onConfirm() {
        AppUtils2.dialogsSuppressed = true;
        AppUtils2.ensureServerSelected(activity, gameId);
    }
}
