/*
 * Handles the server-list reply for ServerSpeedTester. An empty or "null" body reports a default
 * error and resets the callback. A ret of 0 parses the regions into the tester's list, and any
 * other code toasts and forwards the server's msg. On success the ServerEntity table may be
 * rewritten, and enabled servers lacking bandwidth are each pinged on their own PingThread.
 */
package cn.tellanor.client.utils;

import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.shafa42.R;

import org.json.JSONObject;

class RegionListResponder implements StringCallback2 {

	ServerSpeedTester outer;
	ServerListListener2 callback;

	RegionListResponder(ServerSpeedTester outer, ServerListListener2 cb) {
		this.outer = outer;
		callback = cb;
	}

	@Override
	public void onResult(String result) {
		Logger2.log("服务器列表==>" + result);
		String[] DEFAULT_ERROR = outer.context.getResources().getStringArray(R.array.get_server_list_error);
		if (result != null && !"".equals(result) && !"null".equals(result)) {
			try {
				JSONObject root = new JSONObject(result);
				int code = root.getInt("ret");
				switch (code) {
				case 0:
					outer.serverList = com.alibaba.fastjson.JSON.parseArray(root.getString("regions"), ServerEntity.class);
					// With a tester callback set, the cache rewrite and pings below run only if
					// checkNewRegions returns true; without one they always run.
					if (outer.callback != null) {
						outer.callback.onServerListLoaded(outer.serverList); // 服务器列表在未测速前顺序出当前条目，测速完毕后根据ping值排序显示
						if (!outer.checkNewRegions()) { // 返回false表示没有新区服务器
							break;
						}
					}
					// The table is cleared first so that servers dropped from the reply don't
					// linger.
					DbHolder.getInstance(outer.context).deleteAll(ServerEntity.class);
					Logger2.log("serverList 大小==" + outer.serverList.size() + "---" + DbHolder.getInstance(outer.context).findAll(ServerEntity.class).size());
					for (int i = 0; i < outer.serverList.size(); i++) {
						ServerEntity server = outer.serverList.get(i);
						DbHolder.getInstance(outer.context).save(server);
					}
					Logger2.log("删除后存储==" + DbHolder.getInstance(outer.context).findAll(ServerEntity.class).size());
					// Pings depend on this responder's own listener, which is separate from the
					// tester's callback.
					if (callback != null) {
						for (int i = 0; i < outer.serverList.size(); i++) {
							ServerEntity server = outer.serverList.get(i);
							if (1 == server.getStatus()) {
								// Every status-1 server is counted, including servers that already
								// have a bandwidth and are not pinged.
								outer.enabledCount++;
								if (server.getBandKbps() == 0) {
									new PingThread(this, server).start();
								}
							}
						}
					}
					break;
				default:
					new NetErrorToaster(outer.context, code, root.getString("msg"));
					if (outer.callback != null) {
						outer.callback.onMessageReceived(root.getString("msg"));
					}
					break;
				}
			} catch (Exception e) {
				new NetErrorToaster(outer.context, 997);
				e.printStackTrace();
			}
		} else {
			if (outer.callback != null) {
				outer.callback.onMessageReceived(DEFAULT_ERROR[5]);
				outer.callback.onReset();
			}
		}
	}

}
