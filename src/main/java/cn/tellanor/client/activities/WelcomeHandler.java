package cn.tellanor.client.activities;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {
    final WelcomeBaseActivity activity;

    WelcomeHandler(WelcomeBaseActivity welcomeBaseActivity) {
        this.activity = welcomeBaseActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.continueStartup();
    }
}
