/*
 * Button handler that dismisses the activity's loadFailDialog and then finishes
 * WelcomeBaseActivity, so the user leaves the screen instead of retrying.
 */
package cn.tellanor.client.activities;

import android.view.View;

class DialogCloseFinishClick implements View.OnClickListener {
    final WelcomeBaseActivity activity;

    DialogCloseFinishClick(WelcomeBaseActivity welcomeBaseActivity) {
        this.activity = welcomeBaseActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadFailDialog.dismiss();
        this.activity.finish();
    }
}
