/*
 * Calls LineUpActivity.requestQueueStatus each time its Timer fires, on the Timer's background
 * thread rather than the UI thread.
 */
package cn.tellanor.client.activities;

import java.util.TimerTask;

/**
 * 轮询时发送请求的task
 */
class LineUpTimerTask extends TimerTask {

    private final LineUpActivity activity;

    LineUpTimerTask(LineUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestQueueStatus();
    }

}
