/*
 * Click handler for the confirm button of the shared AppUtils2.use3gDialog: it sets
 * dialogsSuppressed, runs the optional ConfirmListener and then dismisses the dialog.
 */
package cn.tellanor.client.utils;

import android.view.View;

final class ConfirmClickListener implements android.view.View.OnClickListener {
	final ConfirmListener listener;

	ConfirmClickListener(ConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		AppUtils2.dialogsSuppressed = true;
		if (listener != null)
			listener.onConfirm();
		// Dismissal comes after onConfirm, so the listener runs while the dialog is still showing.
		AppUtils2.use3gDialog.dismiss();
	}
}
