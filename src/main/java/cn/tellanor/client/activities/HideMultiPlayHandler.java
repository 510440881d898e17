package cn.tellanor.client.activities;

import android.os.Handler;
import android.os.Message;

class HideMultiPlayHandler extends Handler {
    final GameActivity activity;

    HideMultiPlayHandler(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void handleMessage(Message message) {
        this.activity.mMultiPlayLayout.setVisibility(8);
    }
}
