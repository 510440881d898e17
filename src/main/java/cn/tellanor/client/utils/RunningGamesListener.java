/*
 * Callback interface that receives the list of games currently running.
 */
package cn.tellanor.client.utils;

import com.tellanor.clientcore.GlsNotify.GlsRunningGames;

public interface RunningGamesListener {

	void onRunningGames(GlsRunningGames result);
}
