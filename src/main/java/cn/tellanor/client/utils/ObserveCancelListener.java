/*
 * Click handler for the cancel button of the observe confirmation dialog; it leaves the queue for
 * the pending server's region and closes the dialog.
 */
package cn.tellanor.client.utils;

import android.view.View;

class ObserveCancelListener implements View.OnClickListener {
	ObserveCancelListener(ObserveConfirmCallback callback, AppDialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// leaveQueue takes an array, so the single region ID is wrapped in one.
		int[] regionIDs = new int[] { callback.task.gsInfo.s_RegionID };
		LineUpManager.getInstance().leaveQueue(regionIDs);
		dialog.dismiss();
	}

	final ObserveConfirmCallback callback;
	final AppDialog dialog;
}
