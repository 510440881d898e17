/*
 * Hides the animated tips panel of GameActivity whenever a message arrives. Its running animation
 * is cleared first, then the layout is set to gone, and the message fields are ignored.
 */
package cn.tellanor.client.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ClearTipsHandler extends Handler {
    final GameActivity activity;

    ClearTipsHandler(GameActivity paramGameActivity) {
        activity = paramGameActivity;
    }

    public void handleMessage(Message msg) {
        activity.mAnimTipsLayout.clearAnimation();
        activity.mAnimTipsLayout.setVisibility(View.GONE);
    }
}
