/*
 * Cancel button of RechargeSuccessFragment's bind dialog; it only dismisses the dialog and keeps
 * the success screen open.
 */
package cn.tellanor.client.account;

import android.view.View;

class RechargeSuccessCancelListener implements View.OnClickListener {

	final RechargeSuccessFragment fragment;
	RechargeSuccessCancelListener( RechargeSuccessFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.bindDialog.dismiss();
	}

}
