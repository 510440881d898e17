/*
 * Button listener for the dialog of GameMessageHandler message 2. Dismissing it fires that
 * dialog's FinishOnDismissListener, so the click ends up finishing the activity.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class CloseDialogOnClickListener implements View.OnClickListener {
    final GameMessageHandler mGameMessageHandler;
    final AppDialog dialogs;

    CloseDialogOnClickListener(GameMessageHandler handler, AppDialog dialogs) {
        this.mGameMessageHandler = handler;
        this.dialogs = dialogs;

    }

    @Override
    public void onClick(View v) {
        dialogs.dismiss();

    }
}
