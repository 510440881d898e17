/*
 * Passes the running-games notification to the LineUpManager's runningGameCallback when run; the
 * callback must already be set, or run throws.
 */
package cn.tellanor.client.utils;

import com.tellanor.clientcore.GlsNotify.GlsRunningGames;
import com.tellanor.clientcore.GlsNotify;

class RunningGamesTask implements Runnable {

	final LineUpManager lum;
	final GlsNotify.GlsRunningGames games;

	RunningGamesTask(LineUpManager lum,
                     GlsNotify.GlsRunningGames games) {

		this.lum = lum;
		this.games = games;

	}

	@Override
	public void run() {

		lum.runningGameCallback.onRunningGames(games);

	}

}
