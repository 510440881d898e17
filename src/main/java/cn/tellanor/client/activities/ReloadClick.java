/*
 * Click listener that calls openLoginActivity(false) on the activity, the same call
 * VisitorLoginConfirmClick makes after closing its dialog.
 */
package cn.tellanor.client.activities;

import android.view.View;

class ReloadClick implements View.OnClickListener {
    final WelcomeBaseActivity activity;

    ReloadClick(WelcomeBaseActivity welcomeBaseActivity) {
        this.activity = welcomeBaseActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openLoginActivity(false);
    }
}
