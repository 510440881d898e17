/*
 * Runs when the user accepts the mobile-network warning in the server check flow. It suppresses
 * further warnings through the shared AppUtils2 flag and opens the owner activity's free-play
 * dialog.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConfirmListener;

/**
 * Confirm callback for server-checking flow.
 */
class ServerCheckConfirmCallback implements ConfirmListener {

    /**
     * Parent callback holder.
     */
    final RunningGamesServerCheckListener owner;

    ServerCheckConfirmCallback(RunningGamesServerCheckListener listener) {
        owner = listener;
    }

    @Override
    public void onConfirm() {
        AppUtils2.dialogsSuppressed = true;
        owner.activity.freePlayDialog.show();
    }
}
