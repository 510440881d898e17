package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ServerEntity;

import java.util.List;

class ServerListListener implements cn.tellanor.client.utils.ServerListListener {
	final GameActivity activity;

	ServerListListener(GameActivity paramGameActivity) {
		this.activity = paramGameActivity;
	}

	@Override
	public void onServerList(List<ServerEntity> paramList) {
		if (this.activity.mObServerList == null) {
			return;
		}
		this.activity.mObServerList = paramList;
		if (this.activity.mObServerdSecondDialogAdapter != null) {
			this.activity.mObServerdSecondDialogAdapter.notifyDataSetChanged();
		}
	}
}
