/*
 * Applies the bitrate drop using the activity's pending position mTempDisplayPostion, then posts
 * message code 2 to rightTipsHandler so a tip follows the change.
 */
package cn.tellanor.client.activities;

import android.os.Message;

class DropBitrateRunnable implements Runnable {
    final GameActivity activity;

    DropBitrateRunnable(GameActivity paramGameActivity) {
        activity = paramGameActivity;
    }

    public void run() {
        activity.DropBitrateDisplay(activity.mTempDisplayPostion);
        Message msg = new Message();
        msg.what = 2;
        activity.rightTipsHandler.sendMessage(msg);
    }
}
