/*
 * Confirm button of the account-not-found dialog from VerifyCodeCallback2: it dismisses the dialog
 * and calls showAccountStep on the host, which must be a RegisterActivity, with the same account
 * and false.
 */
package cn.tellanor.client.account;

import android.view.View;

import cn.tellanor.client.activities.RegisterActivity;
import cn.tellanor.client.utils.AppDialog;

class NewRegisterClickListener implements View.OnClickListener {

	final VerifyCodeCallback2 callback;
	final AppDialog dialog;
	NewRegisterClickListener( VerifyCodeCallback2 callback , AppDialog dialog){
		this.callback = callback;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		((RegisterActivity)callback.registerFragment.getActivity()).showAccountStep(callback.account, false);
		
	}

}
