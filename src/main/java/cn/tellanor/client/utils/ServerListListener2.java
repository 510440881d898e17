package cn.tellanor.client.utils;

import cn.tellanor.client.entity.ServerEntity;

import java.util.List;

public interface ServerListListener2 {
	void onServerList(List<ServerEntity> result);
	void onOperatorChanged(int operator);
	void onServerSelected(ServerEntity result);
	void onRegionChanged(String region);
	void onRegionServerList(List<ServerEntity> result);
	void onFinished();
	void onOperatorServerList(List<ServerEntity> result);
	void onRecommendServerList(List<ServerEntity> result);
	void onAllServerList(List<ServerEntity> result);

}
