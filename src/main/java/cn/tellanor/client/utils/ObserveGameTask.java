/*
 * Runnable that starts the confirmed observe flow: it fetches details for gsInfo.s_GameID, and
 * ObserveConfirmCallback then asks the user before connecting.
 */
package cn.tellanor.client.utils;

import com.tellanor.clientcore.GlsNotify;

class ObserveGameTask implements Runnable {
	ObserveGameTask(LineUpManager controller
			, GlsNotify.GlsConnectGSInfo gsInfo) {
		this.controller = controller;
		this.gsInfo = gsInfo;
	}

	@Override
	public void run() {
		AppUtils2.fetchGameInfo(controller.context, gsInfo.s_GameID,
				new ObserveConfirmCallback(this));
	}

	final LineUpManager controller;
	final GlsNotify.GlsConnectGSInfo gsInfo;
}
