/*
 * OK-button handler for the buy-tips dialog. It dismisses that dialog and then asks the activity
 * to show the charge-point selection dialog.
 */
package cn.tellanor.client.activities;

import android.view.View;

class BuyDialogOkListener implements View.OnClickListener {

	final GameDetailCallback parent;
	BuyDialogOkListener(GameDetailCallback paramGDC){
		super();
		parent = paramGDC;
	}

	@Override
	public void onClick(View arg0) {
		parent.parent.activity.mBuyTipsDialog.dismiss();
		parent.parent.activity.ShowChooseChargePointDialog();
	}

}
