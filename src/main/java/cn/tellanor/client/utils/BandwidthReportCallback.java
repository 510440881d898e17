/*
 * Logs the server's reply to a bandwidth report, whatever it contains, and then calls the optional
 * ActionListener if one was given.
 */
package cn.tellanor.client.utils;

final class BandwidthReportCallback implements StringCallback2 {
	final ActionListener callback;

	BandwidthReportCallback(ActionListener actionlistener) {
		callback = actionlistener;
	}

	@Override
	public void onResult(String result) {
		Logger2.log((new StringBuilder("带宽汇报返回值 ===")).append(result)
				.toString());
		if (callback != null)
			callback.onAction();
	}
}
