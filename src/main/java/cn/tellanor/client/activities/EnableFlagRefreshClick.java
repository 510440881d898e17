/*
 * Click listener that sets the activity's bindRequired flag to true and then calls
 * enterMainScreen; DisableFlagRefreshClick does the same with false.
 */
package cn.tellanor.client.activities;

import android.view.View;

class EnableFlagRefreshClick implements View.OnClickListener {
    final WelcomeBaseActivity activity;

    EnableFlagRefreshClick(WelcomeBaseActivity welcomeBaseActivity) {
        this.activity = welcomeBaseActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.bindRequired = true;
        this.activity.enterMainScreen();
    }
}
