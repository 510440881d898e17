/*
 * Click listener that sets the activity's bindRequired flag to false and then calls
 * enterMainScreen; EnableFlagRefreshClick does the same with true.
 */
package cn.tellanor.client.activities;

import android.view.View;

class DisableFlagRefreshClick implements View.OnClickListener {
    final WelcomeBaseActivity activity;

    DisableFlagRefreshClick(WelcomeBaseActivity welcomeBaseActivity) {
        this.activity = welcomeBaseActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.bindRequired = false;
        this.activity.enterMainScreen();
    }
}
