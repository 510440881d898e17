/*
 * Key listener for the activity's long-time dialog: any key press dismisses the dialog if it is
 * showing.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LongTimeDialogKeyListener implements DialogInterface.OnKeyListener {
	final GameActivity activity;

	LongTimeDialogKeyListener(GameActivity paramGameActivity) {
		this.activity = paramGameActivity;
	}

	@Override
	public boolean onKey(DialogInterface paramDialogInterface, int paramInt,
			KeyEvent paramKeyEvent) {
		if (this.activity.mLongTimeDialog.isShowing()) {
			this.activity.mLongTimeDialog.dismiss();
		}
		// Returning false leaves the key event unconsumed, so it still reaches the dialog's normal
		// key handling.
		return false;
	}
}
