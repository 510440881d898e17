/*
 * Acts once no connected or observable game is reported. Before startup is done it opens
 * RoomActivity; otherwise it shows the button list popup anchored on the join room button. If any
 * game is running it does nothing.
 */
package cn.tellanor.client.activities;

import android.content.Intent;

import cn.tellanor.client.utils.RunningGamesListener;

import com.tellanor.clientcore.GlsNotify;

/**
 * Running games listener for join room button.
 */
class RunningGamesRoomListener implements RunningGamesListener {

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    RunningGamesRoomListener(SingleGameDetailActivity act) {
        activity = act;
    }

    @Override
    public void onRunningGames(GlsNotify.GlsRunningGames pCmd) {
        if (pCmd.s_GlsConnectGSInfo == null && pCmd.s_ObservableGame == null) {
            if (!WelcomeBaseActivity.isStartupDone) {
                Intent intent = new Intent(activity, RoomActivity.class);
                activity.startActivity(intent);
            } else {
                activity.btnListPopup.show(activity.joinRoomBtn);
            }
        }
    }
}
