/*
 * Handles the "No" button of the exit-confirmation dialog. It dismisses the shared exitDialog,
 * whose dismiss listener then clears the static reference.
 */
package cn.tellanor.client.activities;

import android.view.View;

class DismissExitDialogClickListener implements View.OnClickListener {
    final GameMessageHandler mGameMessageHandler;

    DismissExitDialogClickListener(GameMessageHandler handler) {
        this.mGameMessageHandler = handler;
    }

    @Override
    public void onClick(View view) {
        GameMessageHandler.exitDialog.dismiss();
    }
}
