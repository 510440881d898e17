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
        ViewUtils.dialogsSuppressed = true;
        ViewUtils.ensureServerSelected(activity, gameId);
    }
}
