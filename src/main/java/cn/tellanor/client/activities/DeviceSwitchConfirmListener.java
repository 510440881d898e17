/*
 * Confirm handler for the device-switch dialog. It clears the activity's isDeviceSwitch flag,
 * closes the dialog and asks for the onlooker list again.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;

class DeviceSwitchConfirmListener implements View.OnClickListener {

	final ObserverItemClickListener parent;
	final AppDialog dialog;
	
	DeviceSwitchConfirmListener(ObserverItemClickListener paramOIC, AppDialog paramAppDialog){
		super();
		parent = paramOIC;
		dialog = paramAppDialog;
	}

	@Override
	public void onClick(View v) {
		parent.activity.isDeviceSwitch = false;
		dialog.dismiss();
		// Passes the adapter's selected server id, or -1 when no server is selected;
		// getmSelectServerEntity is called once for the null test and again to read the id.
		AppUtils2.requestOnlookerList(parent.activity,parent.activity.mObServeadapter.getmSelectServerEntity() != null ? parent.activity.mObServeadapter.getmSelectServerEntity().getId() : -1 ,true);
	}

}
