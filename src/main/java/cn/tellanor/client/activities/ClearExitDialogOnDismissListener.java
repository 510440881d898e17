/*
 * Sets the static exitDialog in GameMessageHandler back to null once that dialog is dismissed,
 * dropping the reference kept between exit-confirmation messages.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;

class ClearExitDialogOnDismissListener implements DialogInterface.OnDismissListener {
    final GameMessageHandler mGameMessageHandler;

    ClearExitDialogOnDismissListener(GameMessageHandler handler) {
        this.mGameMessageHandler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        GameMessageHandler.exitDialog = null;
    }
}
