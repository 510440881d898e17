package cn.tellanor.client.utils;

import com.tellanor.clientcore.GsNotify;

/**
 * 游戏中玩家的变化
 */
public interface PlayerChangeListener {
	void PlayerListChange(GsNotify.PlayerInfo playerInfo);

	void PlayerJoin(GsNotify.BroadcastPlayerChanged.PlayerInfo player);

	void PlayerQuit(GsNotify.BroadcastPlayerChanged.PlayerInfo player);

	void PlayerKick(int accountId);

	void PlayerSwitchPostion(int targetIndex, int sourceIndex);

	void PlayerSwitchPostion(GsNotify.BroadcastPlayerChanged.PlayerInfo player1,
			GsNotify.BroadcastPlayerChanged.PlayerInfo player2);
}
