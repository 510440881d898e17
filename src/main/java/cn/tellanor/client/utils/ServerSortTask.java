/*
 * Sorts the tester's servers by delay, loading them from the database table when none are held,
 * and passes them to the callback.
 */
package cn.tellanor.client.utils;

import cn.tellanor.client.entity.ServerEntity;

import java.util.Collections;

class ServerSortTask implements Runnable {

	ServerSpeedTester outer;

	ServerSortTask(ServerSpeedTester ctx) {
		outer = ctx;
	}

	@Override
	public void run() {
		if (outer.serverList == null) {
			outer.serverList = DbHolder.getInstance(outer.context).findAll(ServerEntity.class);
		}
		try {
			Collections.sort(outer.serverList, new DelayComparator(this)); // 排序
		} catch (Exception e) {
			// A failed sort is only logged; the list still reaches the callback.
			e.printStackTrace();
		}

		outer.callback.onFastestServers(outer.serverList);
	}

}
