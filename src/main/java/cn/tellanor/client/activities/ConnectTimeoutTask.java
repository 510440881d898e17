package cn.tellanor.client.activities;

import java.util.TimerTask;

class ConnectTimeoutTask extends TimerTask {

    final ConnectGsActivity activity;

    ConnectTimeoutTask(ConnectGsActivity activity) {
        this.activity = activity;
    }

    // Updates the countdown on the UI thread, then counts down one step.
    @Override
    public void run() {
        this.activity.runOnUiThread(new CountdownRunnable(this));
        ConnectGsActivity.startDelay--;
    }
}
