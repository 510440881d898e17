/*
 * Runnable that asks the server for one game's info and passes the reply to a
 * GameStartResponseHandler built around this task, unless a game session is already running. The
 * request carries the device id and login token from LineUpManager.userInfo and the game id as
 * text.
 */
package cn.tellanor.client.utils;

import com.tellanor.clientcore.GlsNotify.GlsRunningGames;
import com.tellanor.clientcore.GlsNotify;

import net.tsz.afinal.http.AjaxParams;

class GameInfoRequestTask implements Runnable {

	final LineUpManager lum;
	final int gameId;
	final GlsNotify.GlsRunningGames games;

	GameInfoRequestTask(LineUpManager lum, int gameId,
						GlsNotify.GlsRunningGames games) {

		this.lum = lum;
		this.gameId = gameId;
		this.games = games;

	}

	@Override
	public void run() {

		// The flag is checked when the task runs, not when it is queued, so a task that runs after
		// a session has started sends no request.
		if (GameConnectionManager.started) {

			Logger2.warn("GlsUtils", "发现正在游戏中,忽略移屏大法");

		} else {

			AjaxParams params = new AjaxParams();

			params.put("m", "GameList");

			params.put("a", "game_info");

			params.put("deviceid", LineUpManager.userInfo.getDeviceId());

			params.put("logintoken", LineUpManager.userInfo.getLoginToken());

			params.put("gameid", gameId + "");

			new HttpRequestTask(lum.context, ConStantUrl.getInstance(
					lum.context).getHostUrl(), params, true,
					new GameStartResponseHandler(this)).execute();

		}

	}

}
