/*
 * Closes the fragment's nickname dialog without sending anything.
 */
package cn.tellanor.client.account;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final NickChangeCallback owner;
    CancelClickListener(NickChangeCallback callback){owner=callback;}
	@Override
	public void onClick(View v) {
		owner.owner.nickDialog.dismiss();
	}

}
