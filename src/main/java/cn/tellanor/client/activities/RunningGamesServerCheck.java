/*
 * Decides what a play request from the detail screen does once the running-games notice shows no
 * game-server connection and no observable game. If the game's action is below 2 it shows the
 * can-not-start toast. Otherwise it sends the user to SelectServerActivity, shows the
 * mobile-network warning, or opens freeDialog. A server must be picked again when the select flag
 * is not 2, the stored server equals -999, or the IP has changed.
 */
package cn.tellanor.client.activities;

import android.content.Intent;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.RunningGamesListener;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify.GlsRunningGames;
import com.tellanor.clientcore.GlsNotify;

class RunningGamesServerCheck implements RunningGamesListener {
    final GameDetailActivity activity;

    RunningGamesServerCheck(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRunningGames(GlsNotify.GlsRunningGames mGlsRunningGames) {
        if (mGlsRunningGames.s_GlsConnectGSInfo == null && mGlsRunningGames.s_ObservableGame == null) {
            if (this.activity.gameDetail == null || this.activity.gameDetail.getAction() >= 2) {
                if (UserPreferences.getInstance(this.activity).getSelectServerFlag() != 2 || UserPreferences.getInstance(this.activity).getSelectServer() == -999 || UserPreferences.getInstance(this.activity).isIpChanged()) {
                    Intent mIntent = new Intent(this.activity, SelectServerActivity.class);
                    if (UserPreferences.getInstance(this.activity).isIpChanged()) {
                        GlToast.makeText(this.activity, (int) R.string.ip_change_reselect_server, 1).show();
                    } else {
                        // A stored server above 0 with flag 1 shows the select_server_break text;
                        // anything else shows not_select_server_tips. For example, server 5 with
                        // flag 0 gets not_select_server_tips.
                        GlToast.makeText(this.activity, UserPreferences.getInstance(this.activity).getSelectServer() > 0 && UserPreferences.getInstance(this.activity).getSelectServerFlag() == 1 ? R.string.select_server_break : R.string.not_select_server_tips, 1).show();
                    }
                    mIntent.putExtra("select_server_after_back", true);
                    this.activity.startActivity(mIntent);
                } else if (this.activity.isMobile && !AppUtils2.dialogsSuppressed) {
                    AppUtils2.show3gWarning(this.activity, new ServerPromptConfirm(this));
                } else {
                    this.activity.freeDialog.show();
                }
            } else {
                GlToast.makeText(this.activity, String.format(this.activity.getString(R.string.can_not_start_game_tips), new Object[]{this.activity.gameDetail.getGame_name()}), 1).show();
            }
        }
    }
}
