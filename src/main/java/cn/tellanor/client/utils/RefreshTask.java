/*
 * Refreshes the server list on a loop; re-posting comes first, so the loop keeps repeating even
 * while pinging is off or no callback is set.
 */
package cn.tellanor.client.utils;

class RefreshTask implements Runnable {

	ServerSpeedTester outer;

	RefreshTask(ServerSpeedTester ctx) {
		outer = ctx;
	}

	@Override
	public void run() {
		outer.handler.postDelayed(this, outer.refreshInterval + outer.pingInterval);
		if (ServerSpeedTester.pingRunning && outer.callback != null) {
			outer.callback.onRegionServers(outer.serverList);
			outer.sortServers();
		}
	}

}
