/*
 * Handles the nickname dialog's button once a non-member has no renames left: it closes the dialog
 * and opens BuyVipActivity.
 */
package cn.tellanor.client.account;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.activities.BuyVipActivity;

class BuyVipClickListener implements View.OnClickListener {
	final NickChangeCallback owner;
  BuyVipClickListener(NickChangeCallback callback){owner=callback;}
	@Override
	public void onClick(View v) {
		owner.owner.nickDialog.dismiss();
		Intent it2 = new Intent(owner.owner.getActivity(), BuyVipActivity.class);
		owner.owner.startActivity(it2);
	}
}
