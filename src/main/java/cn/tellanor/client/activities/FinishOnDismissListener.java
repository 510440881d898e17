/*
 * Finishes the handler's activity whenever the message-2 dialog is dismissed, whether through its
 * button or any other way the dialog closes.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final GameMessageHandler mGameMessageHandler;

    FinishOnDismissListener(GameMessageHandler handler) {
        this.mGameMessageHandler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mGameMessageHandler.activity.finish();
    }
}
