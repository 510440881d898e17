/*
 * Wraps a RunningGamesListener. When running games arrive, it clears the manager's
 * hasRunningGameDialog flag and stored callback, hides the dialog's loading view, and only then
 * forwards the result, so the wrapped listener runs with the manager already reset.
 */
package cn.tellanor.client.utils;

import com.tellanor.clientcore.GlsNotify.GlsRunningGames;
import com.tellanor.clientcore.GlsNotify;

class RunningGamesForwarder
    implements RunningGamesListener
{
    final RunningGamesListener listener;
    final AppDialog controller;
    final LineUpManager manager;
  

    RunningGamesForwarder(LineUpManager lineUpManager, AppDialog dialog, RunningGamesListener runninggameslistener)
    {
        manager = lineUpManager;
        controller = dialog;
        listener = runninggameslistener;
    }

    @Override
    public void onRunningGames(GlsNotify.GlsRunningGames glsrunninggames)
    {
        manager.hasRunningGameDialog = false;
        manager.runningGameCallback = null;
        controller.hideLoading();
        listener.onRunningGames(glsrunninggames);
    }
}
