/*
 * Confirm button on the loadFailDialog: asks the activity's updateChecker to check for updates
 * with the flag true, then closes the dialog.
 */
package cn.tellanor.client.activities;

import android.view.View;

class DialogConfirmClick implements View.OnClickListener {
    final WelcomeBaseActivity activity;

    DialogConfirmClick(WelcomeBaseActivity welcomeBaseActivity) {
        this.activity = welcomeBaseActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.updateChecker.checkUpdate(true);
        this.activity.loadFailDialog.dismiss();
    }
}
