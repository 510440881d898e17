/*
 * Button listener for the dialog of GameMessageHandler message 13. Dismissing it triggers the
 * attached ExitGameOnDismissListener, which exits the game and finishes the activity.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class CloseReconnectDialogListener implements View.OnClickListener {

    final GameMessageHandler mGameMessageHandler;
    final AppDialog appDialog;

    CloseReconnectDialogListener(GameMessageHandler handler, AppDialog appDialog) {
        this.mGameMessageHandler = handler;
        this.appDialog = appDialog;
    }

    @Override
    public void onClick(View v) {
        appDialog.dismiss();
    }
}
