/*
 * Cancel handler for the change-game confirm dialog built by RunningGameCheck; clicking only
 * dismisses that dialog and starts no lineup.
 */
package cn.tellanor.client.utils;

import android.view.View;

class DialogCancelListener implements android.view.View.OnClickListener {
	final RunningGameCheck parent;
	final AppDialog dialog;

	DialogCancelListener(RunningGameCheck parent, AppDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
