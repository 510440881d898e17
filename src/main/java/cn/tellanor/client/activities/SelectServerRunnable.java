/*
 * Runs on the UI thread after a confirmed server switch reports back. Only when errorcode is 0 and
 * isLastPackage is false does it store the chosen server in GameConnectionManager and mark it as
 * selected in the adapter.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.GameConnectionManager;

class SelectServerRunnable implements Runnable {
	final ServerSwitchCallback parent;
	final int errorcode;
	final boolean isLastPackage;
	SelectServerRunnable(ServerSwitchCallback paramSSC, int paramErrorcode, boolean paramBoolean){
		super();
		parent = paramSSC;
		errorcode = paramErrorcode;
    	isLastPackage = paramBoolean;
	}

	@Override
	public void run() {
		if(errorcode == 0 && isLastPackage == false){  							
    		GameConnectionManager.serverEntity = parent.parent.server;
    		parent.parent.parent.activity.mObServeadapter.setmSelectServerEntity(parent.parent.server);
    	}
	}
}
