/*
 * Runs when the host dialog shown by GameDetailCallback2 is confirmed. It fills the static
 * GameActivity.m_GameInfo from the static GameDetailActivity.gameDetail and the session. It then
 * asks LineUpManager to queue for the game on the selected server, passing the coin and gold
 * strings through, and marks MainActivityN for refresh.
 */
package cn.tellanor.client.utils;

import cn.tellanor.client.activities.GameActivity;
import cn.tellanor.client.activities.GameDetailActivity;
import cn.tellanor.client.activities.GameMessageHandler;
import cn.tellanor.client.activities.MainActivityN;

class PurchaseConfirmCallback implements TwoStringCallback {
	final GameDetailCallback2 parent;

	PurchaseConfirmCallback(GameDetailCallback2 parent) {
		this.parent = parent;
	}

	@Override
	public void onStringPair(String coin, String gold) {
		AppUtils2.dialog.dismiss();
		// gameDetail must still hold the game parsed by GameDetailCallback2; because it is static,
		// a later detail reply would replace it.
		GameActivity.m_GameInfo.game_id = GameDetailActivity.gameDetail
				.getGame_id();
		GameActivity.m_GameInfo.gamepack_id = GameDetailActivity.gameDetail
				.getSingle_pack_id();
		// price is the first charge point's coin, copied onto gameDetail when the reply was
		// parsed.
		GameActivity.m_GameInfo.price = GameDetailActivity.gameDetail.getCoin();
		GameActivity.m_GameInfo.video_width = GameDetailActivity.gameDetail
				.getDef_video_width();
		GameActivity.m_GameInfo.video_height = GameDetailActivity.gameDetail
				.getDef_video_height();
		GameActivity.m_GameInfo.low_bitrate = GameDetailActivity.gameDetail
				.getLow_bitrate();
		GameActivity.m_GameInfo.mid_bitrate = GameDetailActivity.gameDetail
				.getMid_bitrate();
		GameActivity.m_GameInfo.high_bitrate = GameDetailActivity.gameDetail
				.getHigh_bitrate();
		GameActivity.m_GameInfo.max_player = GameDetailActivity.gameDetail
				.getMax_player();
		GameActivity.m_GameInfo.gameName = GameDetailActivity.gameDetail
				.getGame_name();
		GameActivity.m_GameInfo.gameType = GameDetailActivity.gameDetail
				.getCategory();
		GameActivity.m_GameInfo.login_token = UserPreferences
				.getInstance(parent.activity).getLoginToken();
		GameActivity.m_GameInfo.payment_type = 1;
		GameActivity.m_GameInfo.save_id = -1;
		GameActivity.m_GameInfo.serial_id = -1;
		GameActivity.loadConfig(parent.activity);
		GameActivity.m_GameInfo.ver = AppUtils
				.getVersionCode(parent.activity);
		GameActivity.m_GameInfo.save_id = -1;
		GameActivity.m_GameInfo.serial_id = -1;
		GameActivity.loadConfig(parent.activity);
		// game_mode is assigned after both loadConfig calls, so the value 4 is what startLineUp
		// reads through getGameMode.
		GameActivity.m_GameInfo.game_mode = 4;
		int versionCode = AppUtils.getVersionCode(parent.activity);
		// Only the selected server is queued here, whereas LineUpConfirmListener leaves the
		// service's regionId when it is set.
		int[] serverSelect = { UserPreferences.getInstance(parent.activity)
				.getSelectServer() };
		LineUpManager.getInstance().startLineUp(
				GameActivity.m_GameInfo.gameName, serverSelect,
				GameActivity.m_GameInfo.game_id,
				GameActivity.m_GameInfo.gamepack_id,
				GameActivity.m_GameInfo.getGameMode(),
				GameActivity.m_GameInfo.getPaymentType(), versionCode, -1, -1,
				UserPreferences.getInstance(parent.activity),
				new GameMessageHandler(parent.activity), parent.activity,
				false, coin, gold);
		MainActivityN.isPlayedRefresh = true;
	}
}
