/*
 * Makes the same choice as BuyGameClickListener, but from a JoinRoomResultRunnable. After closing
 * passwordDialog it opens RechargeableActivity when isStartupDone is true; otherwise it opens
 * GameDetailActivity for the selected room's game as host. Unlike the buy listener, it sets no
 * userIndex and passes no game_info.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.view.View;

class RechargeOrHostClickListener implements View.OnClickListener {
    final JoinRoomResultRunnable host;

    RechargeOrHostClickListener(JoinRoomResultRunnable host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.passwordDialog.dismiss();
        Intent i;
        if (WelcomeBaseActivity.isStartupDone) {// 直接跳转充值界面
            i = new Intent(host.activity, RechargeableActivity.class);
            i.putExtra("is_Single", true);
            i.putExtra("gameid", StartGameActivity.getGameId(host.activity));
            host.activity.startActivity(i);
        } else {// 跳转到游戏详情页
            i = new Intent(host.activity, GameDetailActivity.class);
            i.putExtra("gameid", host.activity.selectedRoom.s_RoomGame.s_GameID + "");
            i.putExtra("is_host", true);
            host.activity.startActivity(i);
        }
    }
}
