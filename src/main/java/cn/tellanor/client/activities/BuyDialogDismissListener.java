/*
 * Dismiss listener for the buy-tips dialog. Whenever the dialog closes, it sets the activity's
 * mBuyTipsDialog field back to null.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;

class BuyDialogDismissListener implements DialogInterface.OnDismissListener {

	final GameDetailCallback parent;
	BuyDialogDismissListener(GameDetailCallback paramGDC){
		super();
		parent = paramGDC;
	}

	@Override
	public void onDismiss(DialogInterface arg0) {
		parent.parent.activity.mBuyTipsDialog = null;
	}

}
