/*
 * Restarts a game session inside GameActivity when the stop broadcast arrives. It stops the
 * current stream and releases the audio player. It then resets the game id from the shared
 * connection description and reloads tips, chat and control pictures. Finally it shows the loading
 * layer, removes the observer UI, rebuilds the popup and reconnects through ConnectGS.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.tellanor.client.utils.GameConnectionManager;
import cn.tellanor.client.utils.Logger2;

class GameStopReceiver extends BroadcastReceiver {
    final  GameActivity activity;
    GameStopReceiver(GameActivity activity) {
        this.activity= activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.mStartGameUtils1.stop(true, 300000);
        Logger2.info(GameActivity.AppName, "stop game succeeded. ");

        Logger2.info(GameActivity.AppName, "video decoder stopped. ");
        // An IllegalStateException from stop or release is printed and ignored, and the reference
        // is nulled either way so later code never reuses the released player.
        if (activity.m_AudioPlayer != null) {
            try {
                activity.m_AudioPlayer.stop();
                activity.m_AudioPlayer.release();

            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            activity.m_AudioPlayer = null;
        }

        GameActivity.m_GameInfo.game_id = GameConnectionManager.connectDescription.GameID;
        activity.getTips();
        activity.getChatContent();

        // The control and room pictures come from the static game detail and are skipped if it was
        // never loaded.
        if (GameDetailActivity.gameDetail != null) {
            activity.mFinalBitmap.display(activity.mControlTipsView, GameDetailActivity.gameDetail.getControl_pic());
            activity.mFinalBitmap.display(activity.mHostControlTipsView, GameDetailActivity.gameDetail.getRoom_pic());
        }
        activity.mAnyKeyEnter.setText("");
        // Clearing the any-key text and mLoadFinish before initLoad puts the screen back into its
        // loading state.
        activity.mLoadFinish = false;

        if (GameActivity.mLoadingLayout.getVisibility() == View.GONE) {
            GameActivity.mLoadingLayout.setVisibility(View.VISIBLE);
        }

        activity.initLoad();

        if (activity.mObserveDialog != null && activity.mObserveDialog.isShowing()) {
            activity.mObserveDialog.dismiss();
            activity.mObserveDialog = null;
        }
        // The onlooker icon is removed from the window manager and its reference dropped.
        if (activity.mOnLookerWindowsManager != null) {
            activity.mOnLookerWindowsManager.removeView(activity.mOnLookerIcon);
            activity.mOnLookerIcon = null;
        }

        activity.initPop();
        // ConnectGS runs last, after the overlays are torn down and the popup is rebuilt.
        activity.ConnectGS();
    }
}
