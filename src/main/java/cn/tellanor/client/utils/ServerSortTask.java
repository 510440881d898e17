/*
 * Loads the tester's server list from DbHolder when it has none, sorts a copy with
 * DelayComparator, stores that copy back on the tester, then passes the list to its callback.
 */
package cn.tellanor.client.utils;

import cn.tellanor.client.entity.ServerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ServerSortTask implements Runnable {

	ServerSpeedTester outer;

	ServerSortTask(ServerSpeedTester ctx) {
		outer = ctx;
	}

	@Override
	public void run() {
		// Only the first run queries the database; later runs reuse and re-sort the held list.
		if (outer.serverList == null) {
			outer.serverList = DbHolder.getInstance(outer.context).findAll(ServerEntity.class);
		}
		try {
			List<ServerEntity> sorted = new ArrayList<ServerEntity>(outer.serverList); // the screen may be showing serverList
			Collections.sort(sorted, new DelayComparator(this)); // 排序
			outer.serverList = sorted;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs even when sorting failed, so the callback then gets the unsorted list.
		outer.callback.onFastestServers(outer.serverList);
	}

}
