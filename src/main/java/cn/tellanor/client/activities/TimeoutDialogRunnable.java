/*
 * Shows the activity's long-time dialog when posted from ActivityTimeoutTask, but only if the
 * connection role is Player, the dialog exists and is not already showing, and the activity is not
 * finishing.
 */
package cn.tellanor.client.activities;

import com.tellanor.clientcore.Common;

import cn.tellanor.client.utils.GameConnectionManager;

class TimeoutDialogRunnable implements Runnable {
	final ActivityTimeoutTask task;

	TimeoutDialogRunnable(ActivityTimeoutTask paramActivityTimeoutTask) {
		this.task = paramActivityTimeoutTask;
	}

	@Override
	public void run() {
		if (((GameConnectionManager.connectDescription.PlayerRole == Common.Player_Role.Player))
				&& (this.task.activity.mLongTimeDialog != null)
				&& (!this.task.activity.mLongTimeDialog.isShowing())
				&& (!this.task.activity.isFinishing()))
			this.task.activity.mLongTimeDialog.show();
	}
}
