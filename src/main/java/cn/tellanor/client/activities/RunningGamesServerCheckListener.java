/*
 * Guards the free-play dialog behind a server selection check, run once no connected or observable
 * game is reported. Games with action below 2 get a cannot-start toast. The dialog opens only with
 * a stored server selection flag of 2, a server other than -999 and no IP change, and then only
 * after a mobile-network warning unless warnings are suppressed. Any other preference state shows
 * a reason toast and sends the user to SelectServerActivity.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.widget.Toast;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.RunningGamesListener;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify;

/**
 * Running games listener for server-checking flow entry.
 */
class RunningGamesServerCheckListener implements RunningGamesListener {

    /**
     * Parent Activity.
     */
    final SingleGameDetailActivity activity;

    RunningGamesServerCheckListener(SingleGameDetailActivity act) {
        activity = act;
    }

    @Override
    public void onRunningGames(GlsNotify.GlsRunningGames pCmd) {
        int id;
        if (pCmd.s_GlsConnectGSInfo == null && pCmd.s_ObservableGame == null) {
            // When gameDetail is null, the action test is skipped and the server check runs.
            if (SingleGameDetailActivity.gameDetail != null && SingleGameDetailActivity.gameDetail.getAction() < 2) {
                GlToast.makeText(activity, String.format(activity.getString(R.string.can_not_start_game_tips), SingleGameDetailActivity.gameDetail.getGame_name()), Toast.LENGTH_LONG).show();
            } else {
                if (UserPreferences.getInstance(activity).getSelectServerFlag() == 2
                        && UserPreferences.getInstance(activity).getSelectServer() != -999
                        && !UserPreferences.getInstance(activity).isIpChanged()) {
                    // On confirm, ServerCheckConfirmCallback sets the suppress flag and opens the
                    // free-play dialog, so later checks skip the warning while that flag stays
                    // set.
                    if (activity.isMobileNetwork && !AppUtils2.dialogsSuppressed) {
                        AppUtils2.show3gWarning(activity, new ServerCheckConfirmCallback(this));
                    } else {
                        activity.freePlayDialog.show();
                    }
                } else {
                    // An IP change takes priority over every other reason message.
                    if (UserPreferences.getInstance(activity).isIpChanged()) {
                        id = R.string.ip_change_reselect_server;
                    } else {
                        // A server above 0 with flag 1 gives select_server_break; any other
                        // combination gives not_select_server_tips. For example, server 7 with
                        // flag 1 gives select_server_break, while server -999 with flag 2 gives
                        // not_select_server_tips.
                        id = UserPreferences.getInstance(activity).getSelectServer() > 0 ? UserPreferences.getInstance(activity).getSelectServerFlag() == 1 ? R.string.select_server_break : R.string.not_select_server_tips : R.string.not_select_server_tips;
                    }
                    GlToast.makeText(activity, id, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(activity, SelectServerActivity.class);
                    intent.putExtra("select_server_after_back", true);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
