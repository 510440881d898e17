/*
 * Onlooker-list callback for a confirmed server switch. It passes the error code and last-package
 * flag to a SelectServerRunnable, which it posts with runOnUiThread.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.IntChangeListener;

class ServerSwitchCallback implements IntChangeListener {
	final ServerSwitchConfirmListener parent;
	ServerSwitchCallback(ServerSwitchConfirmListener parent){
		super();
		this.parent = parent;
	}
	@Override
	public void onChanged(int errorcode, boolean isLastPackage) {
			parent.parent.activity.runOnUiThread(new SelectServerRunnable(this, errorcode, isLastPackage));
	}
}
