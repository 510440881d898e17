/*
 * Game-detail callback that connects without asking the user: it stores the fetched details in the
 * static GameDetailActivity.gameDetail, then calls LineUpManager.connectGameServer with the held
 * connection info.
 */
package cn.tellanor.client.utils;

import cn.tellanor.client.activities.GameDetailActivity;
import cn.tellanor.client.entity.GameDetailEntity;

import com.tellanor.clientcore.GlsNotify;

class ObserveGameDetailCallback implements GameDetailListener {
	ObserveGameDetailCallback(LineUpManager controller
							, GlsNotify.GlsConnectGSInfo gsInfo) {
		this.controller = controller;
		this.gsInfo = gsInfo;
	}

	@Override
	public void onGameDetail(GameDetailEntity entry) {
		GameDetailActivity.gameDetail = entry;
		controller.connectGameServer(gsInfo);
	}

	final LineUpManager controller;
	final GlsNotify.GlsConnectGSInfo gsInfo;
}
