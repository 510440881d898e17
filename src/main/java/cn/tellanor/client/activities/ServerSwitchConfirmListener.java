/*
 * Confirm button of the server-switch dialog. It clears the pending device-switch flag, closes the
 * dialog, and requests the onlooker list for the chosen server with a ServerSwitchCallback.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;

class ServerSwitchConfirmListener implements View.OnClickListener {

	final SecondDialogItemClickListener parent;
	final AppDialog dialog;
	final ServerEntity server;
	
	ServerSwitchConfirmListener(SecondDialogItemClickListener parent, AppDialog paramAppDialog, ServerEntity paramServerEntity){
		super();
		this.parent = parent;
		dialog = paramAppDialog;
		server = paramServerEntity;
	}

	@Override
	public void onClick(View v) {
		// Because isDeviceSwitch is cleared here, later server taps skip the confirmation dialog.
		parent.activity.isDeviceSwitch = false;
		dialog.dismiss();
		AppUtils2.requestOnlookerListWithCallback(parent.activity,server.getId(),true, new ServerSwitchCallback(this));
	}

}
