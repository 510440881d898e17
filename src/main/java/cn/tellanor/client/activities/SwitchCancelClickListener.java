/*
 * Cancel button of the server-switch confirmation dialog. It only dismisses the dialog, so
 * isDeviceSwitch stays set and the next server tap asks again.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class SwitchCancelClickListener implements View.OnClickListener {

	final SecondDialogItemClickListener parent;
	final AppDialog dialog;
	SwitchCancelClickListener(SecondDialogItemClickListener paramSDIC, AppDialog paramAppDialog){
		super();
		parent = paramSDIC;
		dialog = paramAppDialog;
	}

	@Override
	public void onClick(View paramView) {
		dialog.dismiss();
	}

}
