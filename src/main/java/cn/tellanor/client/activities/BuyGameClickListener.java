/*
 * Handles the buy button of the prompt that GameDetailResponseHandler shows when a game needs
 * buying. It closes passwordDialog and stores the room ID in GameConnectionManager. It then opens
 * the recharge screen or the game detail screen, depending on WelcomeBaseActivity.isStartupDone.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.entity.GameDetailEntity;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.GameConnectionManager;

class BuyGameClickListener implements View.OnClickListener {
    final GameDetailResponseHandler handler;
    final GameDetailEntity entity;

    BuyGameClickListener(GameDetailResponseHandler handler, GameDetailEntity entity) {
        this.handler = handler;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        handler.host.activity.passwordDialog.dismiss();
        // userIndex is set before the branch, so the shared field holds this room's ID whichever
        // screen opens.
        GameConnectionManager.userIndex = handler.host.result.s_RoomInfo.s_RoomID;
        Intent i;
        if (WelcomeBaseActivity.isStartupDone) {// 直接跳转充值界面
            i = new Intent(handler.host.activity, RechargeableActivity.class);
            i.putExtra("is_Single", true);
            i.putExtra("gameid", StartGameActivity.getGameId(handler.host.activity));
            // game_info carries the formatted deadline only when getExpired() is 0; any other
            // value puts null.
            i.putExtra("game_info", (entity.getExpired() == 0) ? AppUtils.formatDateTime(entity.getDeadline_time()) : null);
            handler.host.activity.startActivity(i);
            return;
        } else {// 跳转到游戏详情页
            i = new Intent(handler.host.activity, GameDetailActivity.class);
            i.putExtra("gameid", handler.host.activity.selectedRoom.s_RoomGame.s_GameID + "");
            i.putExtra("is_host", true);
            handler.host.activity.startActivity(i);
        }
    }
}
