/*
 * Click listener that opens the register screen through openRegisterActivity with the flag false;
 * the clicked view is ignored.
 */
package cn.tellanor.client.activities;

import android.view.View;

class RefreshWithoutFlagClick implements View.OnClickListener {
    final WelcomeBaseActivity activity;

    RefreshWithoutFlagClick(WelcomeBaseActivity welcomeBaseActivity) {
        this.activity = welcomeBaseActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openRegisterActivity(false);
    }
}
