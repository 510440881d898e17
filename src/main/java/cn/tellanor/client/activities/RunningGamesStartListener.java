/*
 * Continues the game start flow once no connected or observable game is reported. On a mobile
 * network it first shows the data warning, unless warnings are suppressed, and
 * StartConfirmCallback starts the game if the user confirms. Otherwise it calls confirmStartGame
 * directly with the stored autoStart flag.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.RunningGamesListener;

import com.tellanor.clientcore.GlsNotify;

/**
 * Running games listener for game start flow.
 */
class RunningGamesStartListener implements RunningGamesListener {

    /**
     * Parent Activity.
     */
    final SingleGameDetailActivity activity;

    /**
     * Auto-start flag.
     */
    final boolean autoStart;

    RunningGamesStartListener(SingleGameDetailActivity act, boolean auto) {
        activity = act;
        autoStart = auto;
    }

    @Override
    public void onRunningGames(GlsNotify.GlsRunningGames pCmd) {
        if (pCmd.s_GlsConnectGSInfo == null && pCmd.s_ObservableGame == null) {
            if (activity.isMobileNetwork && !AppUtils2.dialogsSuppressed) {
                AppUtils2.show3gWarning(activity, new StartConfirmCallback(this));
            } else {
                activity.confirmStartGame(autoStart);
            }
        }
    }
}
