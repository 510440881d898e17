package cn.tellanor.client.activities;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.RunningGamesListener;

import com.tellanor.clientcore.GlsNotify.GlsRunningGames;
import com.tellanor.clientcore.GlsNotify;

class StartGameRunningCheck implements RunningGamesListener {
    final GameDetailActivity activity;
    final boolean withHost;

    StartGameRunningCheck(GameDetailActivity activity, boolean z) {
        this.activity = activity;
        this.withHost = z;
    }

    @Override
    public void onRunningGames(GlsNotify.GlsRunningGames mGlsRunningGames) {
        if (mGlsRunningGames.s_GlsConnectGSInfo == null && mGlsRunningGames.s_ObservableGame == null) {
            if (this.activity.isMobile && !AppUtils2.dialogsSuppressed) {
                AppUtils2.show3gWarning(this.activity, new StartGameConfirm(this));
            } else {
                this.activity.handleBack(this.withHost);
            }
        }
    }
}
