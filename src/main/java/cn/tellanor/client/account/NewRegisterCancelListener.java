/*
 * Cancel button of the account-not-found dialog from VerifyCodeCallback2; it only dismisses that
 * dialog and leaves the account screen as it was.
 */
package cn.tellanor.client.account;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class NewRegisterCancelListener implements View.OnClickListener {

	final VerifyCodeCallback2 callback;
	final AppDialog dialog;
	NewRegisterCancelListener( VerifyCodeCallback2 callback , AppDialog dialog){
		this.callback = callback;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();		
	}

}
