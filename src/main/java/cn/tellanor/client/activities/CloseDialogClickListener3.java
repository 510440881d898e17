/*
 * Button listener for the single-button dialog that GameMessageHandler builds for message 1. A
 * click just dismisses that dialog, which has no dismiss listener of its own, so nothing else
 * follows.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class CloseDialogClickListener3 implements View.OnClickListener {
    final GameMessageHandler mGameMessageHandler;
    final AppDialog mDialog;

    CloseDialogClickListener3(GameMessageHandler handler, AppDialog dialog) {
        this.mGameMessageHandler = handler;
        this.mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mDialog.dismiss();
    }
}
