/*
 * Runs on the timer thread and hands the high-bitrate tip to the UI thread, because that work
 * touches the activity's views.
 */
package cn.tellanor.client.activities;

import java.util.TimerTask;

class UiPostTimerTask extends TimerTask {
    final GameActivity activity;

    UiPostTimerTask(GameActivity paramGameActivity) {
        activity = paramGameActivity;
    }

    public void run() {
        activity.runOnUiThread(new ShowHighBitrateTipRunnable(this));
    }
}
