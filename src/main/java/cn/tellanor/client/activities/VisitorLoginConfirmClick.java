/*
 * Confirm button of the visitor-to-login prompt: dismisses the dialog first, then reaches the
 * activity through the owning VisitorLoginPromptClick and calls openLoginActivity(false).
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class VisitorLoginConfirmClick implements View.OnClickListener {
    final VisitorLoginPromptClick owner;
    final AppDialog dialog;

    VisitorLoginConfirmClick(VisitorLoginPromptClick visitorLoginPromptClick, AppDialog appDialog) {
        this.owner = visitorLoginPromptClick;
        this.dialog = appDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.owner.activity.openLoginActivity(false);
    }
}
