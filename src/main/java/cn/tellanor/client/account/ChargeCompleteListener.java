/*
 * Action callback that switches the hosting RechargeableActivity to page 1 when it fires; the cast
 * throws a ClassCastException if the fragment sits in any other activity.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.charge.ActionCallback;

class ChargeCompleteListener implements ActionCallback {

	final RechargeableFragment fragment;

	ChargeCompleteListener(RechargeableFragment rechargeableFragment) {
		fragment = rechargeableFragment;
	}

	@Override
	public void onAction() {
		((RechargeableActivity) fragment.getActivity()).showPage(1);
	}

}
