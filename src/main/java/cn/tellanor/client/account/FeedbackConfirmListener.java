/*
 * Confirm button of the feedback dialog built by FeedbackCallback. It closes the dialog and hides
 * the feedback buttons, just as cancel does, then starts FeedBackActivity from the fragment.
 */
package cn.tellanor.client.account;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.tellanor.client.activities.FeedBackActivity;
import cn.tellanor.client.utils.AppDialog;

class FeedbackConfirmListener implements OnClickListener {

	final FeedbackCallback callback;

	final AppDialog dialog;

	FeedbackConfirmListener(FeedbackCallback callback, AppDialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		callback.fragment.hideFeedbackButtons();
		
		Intent intent = new Intent(callback.fragment.getActivity(),FeedBackActivity.class);
		callback.fragment.startActivity(intent);
	}
}
