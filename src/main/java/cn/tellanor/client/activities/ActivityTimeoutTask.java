/*
 * Timer task that posts a TimeoutDialogRunnable to the UI thread once the activity's mActivityTime
 * is more than 300000 ms (five minutes) old.
 */
package cn.tellanor.client.activities;

import java.util.TimerTask;

class ActivityTimeoutTask extends TimerTask {
	final GameActivity activity;

	ActivityTimeoutTask(GameActivity paramGameActivity) {
		this.activity = paramGameActivity;
	}

	@Override
	public void run() {
		if ((System.currentTimeMillis() - this.activity.mActivityTime) > 300000) {
			activity.runOnUiThread(new TimeoutDialogRunnable(this));
		}
	}
}
