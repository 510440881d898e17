/*
 * Cancel button of the visitor-to-login prompt built by VisitorLoginPromptClick; it only dismisses
 * that prompt and leaves the activity untouched.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class VisitorLoginCancelClick implements View.OnClickListener {
    final VisitorLoginPromptClick owner;
    final AppDialog dialog;

    VisitorLoginCancelClick(VisitorLoginPromptClick visitorLoginPromptClick, AppDialog appDialog) {
        this.owner = visitorLoginPromptClick;
        this.dialog = appDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
