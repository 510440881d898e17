/*
 * Hides the activity's multiplayer layout for every message this handler receives, whatever the
 * message's code or contents.
 */
package cn.tellanor.client.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HideMultiPlayHandler extends Handler {
    final GameActivity activity;

    HideMultiPlayHandler(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void handleMessage(Message message) {
        this.activity.mMultiPlayLayout.setVisibility(View.GONE);
    }
}
