/*
 * Click listener that calls the activity's enterMainScreen without touching bindRequired, unlike
 * the two flag-setting variants.
 */
package cn.tellanor.client.activities;

import android.view.View;

class RefreshClick implements View.OnClickListener {
    final WelcomeBaseActivity activity;

    RefreshClick(WelcomeBaseActivity welcomeBaseActivity) {
        this.activity = welcomeBaseActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.enterMainScreen();
    }
}
