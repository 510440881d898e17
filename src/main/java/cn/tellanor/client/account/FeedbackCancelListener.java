/*
 * Cancel button of the feedback confirm dialog: it closes the dialog and hides the fragment's
 * feedback buttons, reaching the fragment through the callback that built the dialog.
 */
package cn.tellanor.client.account;

import android.view.View;
import android.view.View.OnClickListener;

import cn.tellanor.client.utils.AppDialog;

class FeedbackCancelListener implements OnClickListener {

	final FeedbackCallback callback;

	final AppDialog dialog;

	FeedbackCancelListener(FeedbackCallback callback, AppDialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		callback.fragment.hideFeedbackButtons();
	}
}
