/*
 * When the start-game dialog is dismissed, restarts the inactivity clock that ActivityTimeoutTask
 * compares against and sends a null event through the activity's mStartGameUtils1.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;

class StartGameDismissListener implements DialogInterface.OnDismissListener {
	final GameActivity activity;

	StartGameDismissListener(GameActivity paramGameActivity) {
		this.activity = paramGameActivity;
	}

	@Override
	public void onDismiss(DialogInterface paramDialogInterface) {
		this.activity.mActivityTime = System.currentTimeMillis();
		this.activity.mStartGameUtils1.sendNullEvent();
	}
}
