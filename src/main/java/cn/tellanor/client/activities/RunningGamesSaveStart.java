/*
 * Starts a game from the save passed in the launching intent, once the running-games notice shows
 * no game-server connection and no observable game. It copies the serial and save IDs from the
 * intent's save_data bundle, plus the login token, into GameActivity's static m_GameInfo. It then
 * asks the detail activity to start in a mode derived from the save's mode and the host flag. When
 * the checks fail, it instead shows the buy dialog for the first charge point or a toast.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.os.Bundle;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.RunningGamesListener;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify.GlsRunningGames;
import com.tellanor.clientcore.GlsNotify;

class RunningGamesSaveStart implements RunningGamesListener {
    final GameDetailActivity activity;
    final Intent intent;

    RunningGamesSaveStart(GameDetailActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onRunningGames(GlsNotify.GlsRunningGames mGlsRunningGames) {
        boolean autoEnter = true;
        if (mGlsRunningGames.s_GlsConnectGSInfo == null && mGlsRunningGames.s_ObservableGame == null) {
            if (this.activity.gameDetail == null || this.activity.gameDetail.getAction() >= 2) {
                // The save path runs if startup is done, the game is not marked expired, or trial
                // time remains. For example, expired 1 with trial 0 and startup not done skips to
                // the charge-point branch below.
                if (WelcomeBaseActivity.isStartupDone || 1 != this.activity.gameDetail.getExpired() || this.activity.gameDetail.getLeft_trial_time() > 0) {
                    Bundle save_data = this.intent.getBundleExtra("save_data");
                    // m_GameInfo is a static field shared with GameActivity, so these writes
                    // replace whatever an earlier start left there.
                    GameActivity.m_GameInfo.serial_id = save_data.getInt("serials_id");
                    GameActivity.m_GameInfo.login_token = this.activity.userConfig.getLoginToken();
                    GameActivity.m_GameInfo.save_id = save_data.getInt("saveid");
                    int type = save_data.getInt("mode");
                    Logger2.log("GameActivity.m_GameInfo.save_id==>" + GameActivity.m_GameInfo.save_id);
                    Logger2.log("GameActivity.m_GameInfo.serial_id   " + GameActivity.m_GameInfo.serial_id);
                    Logger2.log("GameActivity.m_GameInfo.save_id   " + GameActivity.m_GameInfo.save_id);
                    if (this.activity.gameDetail.getLeft_trial_time() > 0 || this.activity.gameDetail.getExpired() == 0) {
                        GameDetailActivity gameDetailActivity = this.activity;
                        // Host mode uses modes 3/4, otherwise 1/2
                        int i = this.activity.isHost ? type == 1 ? 3 : 4 : type == 1 ? 1 : 2;
                        // autoEnter stays true only when freeBtn is VISIBLE (0) and trial time
                        // remains, so a bought game (expired 0, trial 0) starts with autoEnter
                        // false. Mode example: type 1 gives 1 without host and 3 with host, and
                        // any other type gives 2 or 4.
                        if (this.activity.freeBtn.getVisibility() != 0 || this.activity.gameDetail.getLeft_trial_time() <= 0) {
                            autoEnter = false;
                        }
                        gameDetailActivity.startGame(i, autoEnter, false, null, null, this.activity.isHost);
                        return;
                    }
                    GlToast.makeText(this.activity, R.string.no_time_start_game_tips, 1).show();
                    return;
                }
                // With no charge points the method returns without showing anything.
                if (this.activity.gameDetail.getChargepoints().size() > 0) {
                    ChargePointsEntity chargepointentity = (ChargePointsEntity) this.activity.gameDetail.getChargepoints().get(0);
                    this.activity.showBuyDialog(chargepointentity);
                    this.activity.buyDialog.show();
                    return;
                }
                return;
            }
            GlToast.makeText(this.activity, String.format(this.activity.getString(R.string.can_not_start_game_tips), new Object[]{this.activity.gameDetail.getGame_name()}), 1).show();
        }
    }
}
