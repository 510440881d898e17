/*
 * Callback interface for loading server lists. It reports the full, regional, provincial,
 * recommended and fastest lists, single tested servers, codes, messages and resets.
 */
package cn.tellanor.client.utils;

import cn.tellanor.client.entity.ServerEntity;

import java.util.List;

public interface ServerListListener2 {
	void onServerListLoaded(List<ServerEntity> result);
	void onCodeReceived(int code);
	void onServerTested(ServerEntity result);
	void onMessageReceived(String msg);
	void onRegionServers(List<ServerEntity> result);
	void onReset();
	void onProvinceServers(List<ServerEntity> result);
	void onRecommendedServers(List<ServerEntity> result);
	void onFastestServers(List<ServerEntity> result);

}
