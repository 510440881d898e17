/*
 * Bind button of RechargeSuccessFragment's dialog: it dismisses the dialog, starts
 * RegisterActivity with the Bind extra set to true, and finishes the current activity so the
 * success screen is removed.
 */
package cn.tellanor.client.account;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.activities.RegisterActivity;

class RechargeSuccessBindListener implements View.OnClickListener {

	final RechargeSuccessFragment fragment;
	RechargeSuccessBindListener( RechargeSuccessFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.bindDialog.dismiss();
		Intent intent = new Intent(fragment.getActivity(), RegisterActivity.class);
		intent.putExtra("Bind", true);
		fragment.startActivity(intent);
		fragment.getActivity().finish();		
	}

}
