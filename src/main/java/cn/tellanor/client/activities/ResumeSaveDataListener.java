/*
 * Starts a game from a save chosen elsewhere, once the running-games check reports no connected or
 * observable game. Games with action below 2 are blocked. Before startup is done, an expired game
 * with no trial time offers its first charge point for purchase instead of starting. Otherwise
 * serial and save ids from the intent's save_data bundle go into GameActivity's shared game info,
 * and the game starts in a mode chosen from the bundle and the host flag.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.RunningGamesListener;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify;

/**
 * Handle 'use save' flow for game starting.
 */
class ResumeSaveDataListener implements RunningGamesListener {

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    /**
     * Data intent.
     */
    final Intent intent;

    ResumeSaveDataListener(SingleGameDetailActivity act, Intent data) {
        activity = act;
        intent = data;
    }

    @Override
    public void onRunningGames(GlsNotify.GlsRunningGames pCmd) {
        // Any existing connection or observable game makes this listener do nothing at all.
        if (pCmd.s_GlsConnectGSInfo == null && pCmd.s_ObservableGame == null) {

            if (SingleGameDetailActivity.gameDetail != null && SingleGameDetailActivity.gameDetail.getAction() < 2) {
                GlToast.makeText(activity, String.format(activity.getString(R.string.can_not_start_game_tips), SingleGameDetailActivity.gameDetail.getGame_name()), Toast.LENGTH_LONG).show();
                return;
            }

            // From here on gameDetail is read without a null guard, so it must already be set.
            if (!WelcomeBaseActivity.isStartupDone && 1 == SingleGameDetailActivity.gameDetail.getExpired()) {
                if (SingleGameDetailActivity.gameDetail.getLeft_trial_time() <= 0) {
                    // With no charge points, the method returns without showing a dialog or toast.
                    if (SingleGameDetailActivity.gameDetail.getChargepoints().size() > 0) {
                        ChargePointsEntity pointsEntity = (ChargePointsEntity) SingleGameDetailActivity.gameDetail.getChargepoints().get(0);
                        activity.showBuyDialog(pointsEntity);
                        activity.buyChargeDialog.show();
                    }
                    return;
                }
            }

            // The save_data bundle must be present. Its serials_id, saveid and mode ints are read,
            // and Bundle.getInt yields 0 for any missing key.
            Bundle bundle = intent.getBundleExtra("save_data");
            GameActivity.m_GameInfo.serial_id = bundle.getInt("serials_id");
            GameActivity.m_GameInfo.login_token = activity.userInfo.getLoginToken();
            GameActivity.m_GameInfo.save_id = bundle.getInt("saveid");
            Logger2.log("GameActivity.m_GameInfo.save_id==>" + GameActivity.m_GameInfo.save_id);
            // serialId holds the bundle's mode int, which picks the start mode below.
            int serialId = bundle.getInt("mode");
            Logger2.log("GameActivity.m_GameInfo.serial_id   " + GameActivity.m_GameInfo.serial_id);
            Logger2.log("GameActivity.m_GameInfo.save_id   " + GameActivity.m_GameInfo.save_id);
            // An expired game with no trial time lands in the else branch and gets the no-time
            // toast. This can still be reached after startup is done.
            if (SingleGameDetailActivity.gameDetail.getLeft_trial_time() > 0
                    || SingleGameDetailActivity.gameDetail.getExpired() == 0) {

                // For a host, mode 1 maps to 3 and anything else to 4; for a non-host, 1 maps to 1
                // and anything else to 2. For example, a host with mode 0 starts in mode 4.
                int mode;
                if (activity.isHost) {
                    mode = serialId == 1 ? 3 : 4;
                } else {
                    mode = serialId == 1 ? 1 : 2;
                }

                // The second argument is true only when the free button is visible and trial time
                // remains.
                activity.startGame(mode,
                         activity.freeBtn.getVisibility() == View.VISIBLE &&
                        SingleGameDetailActivity.gameDetail.getLeft_trial_time() > 0,
                        false, null, null, activity.isHost);

            } else {
                GlToast.makeText(activity, R.string.no_time_start_game_tips, Toast.LENGTH_LONG).show();
            }
        }
    }
}
