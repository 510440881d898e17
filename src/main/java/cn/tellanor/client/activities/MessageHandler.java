package cn.tellanor.client.activities;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final WelcomeBaseActivity activity;

    MessageHandler(WelcomeBaseActivity welcomeBaseActivity) {
        this.activity = welcomeBaseActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.continueStartup();
    }
}
