/*
 * Click listener that only dismisses the AppDialog it was built with; the stored activity
 * reference is kept but not used in onClick.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class DialogCloseClick implements View.OnClickListener {
    final WelcomeBaseActivity activity;
    final AppDialog dialog;

    DialogCloseClick(WelcomeBaseActivity welcomeBaseActivity, AppDialog appDialog) {
        this.activity = welcomeBaseActivity;
        this.dialog = appDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
