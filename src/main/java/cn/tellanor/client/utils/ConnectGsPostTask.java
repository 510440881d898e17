/*
 * Runnable that, when run, hands game-server connection info to the LineUpManager singleton as a
 * NOTIFY_CONNECT_GS message through OnPostMessage.
 */
package cn.tellanor.client.utils;

import com.tellanor.clientcore.GlsNotify;

class ConnectGsPostTask implements Runnable {
	ConnectGsPostTask(LineUpManager controller
			, GlsNotify.GlsConnectGSInfo gsInfo) {
		this.controller = controller;
		this.gsInfo = gsInfo;
	}

	@Override
	public void run() {
		// The singleton instance receives the message; the controller passed to the constructor is
		// not the target here.
		LineUpManager mgr = LineUpManager.getInstance();
		mgr.OnPostMessage(GlsNotify.MSG_DATA_TYPE.NOTIFY_CONNECT_GS,
				gsInfo);
	}

	final LineUpManager controller;
	final GlsNotify.GlsConnectGSInfo gsInfo;
}
