/*
 * Accept handler of the mobile-network warning. It sets the static dialogsSuppressed flag, so
 * later joins skip the warning, then shows the prepared speedDialog.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConfirmListener;

class ShowJoinDialogCallback implements ConfirmListener {
    final RoomJoinCallback handler;

    ShowJoinDialogCallback(RoomJoinCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm() {
        AppUtils2.dialogsSuppressed = true;
        handler.activity.speedDialog.show();
    }
}
