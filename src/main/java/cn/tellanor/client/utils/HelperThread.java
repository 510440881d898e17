/*
 * Once a second until the helper's stop flag is set, starts JmDNS while isForeground holds and
 * stops it otherwise, then stops it once more on exit.
 */
package cn.tellanor.client.utils;

class HelperThread extends Thread {
	final TellanorDiscoveryHelper helper;

	HelperThread(TellanorDiscoveryHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		helper.stopRequested = false;
		while (!helper.stopRequested) {
			if (helper.isForeground()) {
				helper.startJmDns();
			} else {
				helper.stopJmDns();
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		helper.stopJmDns();
	}
};
