/*
 * Runnable that forwards a general information notification to the LineUpManager singleton as a
 * NOTIFY_INFORMATION message through OnPostMessage when it is run.
 */
package cn.tellanor.client.utils;

import com.tellanor.clientcore.GlsNotify;

class InformationPostTask implements Runnable {
	InformationPostTask(LineUpManager controller
			, GlsNotify.Gls_Notify notify) {
		this.controller = controller;
		this.notify = notify;
	}

	@Override
	public void run() {
		LineUpManager.getInstance().OnPostMessage(GlsNotify.MSG_DATA_TYPE.NOTIFY_INFORMATION,
				notify);
	}

	final LineUpManager controller;
	final GlsNotify.Gls_Notify notify;
}
