/*
 * Cancel handler for the device-switch confirmation dialog. It only closes the dialog it was built
 * with and leaves the activity's isDeviceSwitch flag set.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class DeviceSwitchCancelListener implements View.OnClickListener {

	final ObserverItemClickListener parent;
	final AppDialog dialog;
	DeviceSwitchCancelListener(ObserverItemClickListener paramOIC, AppDialog paramAppDialog){
		super();
		parent = paramOIC;
		dialog = paramAppDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
