/*
 * Acts on the running-games notice only when it carries neither s_GlsConnectGSInfo nor
 * s_ObservableGame; otherwise nothing happens. In that case, if WelcomeBaseActivity.isStartupDone
 * is false it shows startPopup anchored on startGameBtn, and if it is true it opens RoomActivity.
 */
package cn.tellanor.client.activities;

import android.content.Intent;

import cn.tellanor.client.utils.RunningGamesListener;

import com.tellanor.clientcore.GlsNotify.GlsRunningGames;
import com.tellanor.clientcore.GlsNotify;

class RunningGamesRoomRouter implements RunningGamesListener {
    final GameDetailActivity activity;

    RunningGamesRoomRouter(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRunningGames(GlsNotify.GlsRunningGames mGlsRunningGames) {
        if (mGlsRunningGames.s_GlsConnectGSInfo == null && mGlsRunningGames.s_ObservableGame == null) {
            if (!WelcomeBaseActivity.isStartupDone) {
                this.activity.startPopup.show(this.activity.startGameBtn);
            } else {
                this.activity.startActivity(new Intent(this.activity, RoomActivity.class));
            }
        }
    }
}
