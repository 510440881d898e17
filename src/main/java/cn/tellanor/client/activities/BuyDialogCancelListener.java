/*
 * Click handler for the buy-tips dialog's cancel button. It dismisses the activity's current
 * mBuyTipsDialog, which it reaches through the owning GameDetailCallback.
 */
package cn.tellanor.client.activities;

import android.view.View;

class BuyDialogCancelListener implements android.view.View.OnClickListener {

	final GameDetailCallback parent;
	BuyDialogCancelListener(GameDetailCallback paramGDC){
		super();
		parent = paramGDC;
	}

	@Override
	public void onClick(View paramView) {
		parent.parent.activity.mBuyTipsDialog.dismiss();
	}

}
