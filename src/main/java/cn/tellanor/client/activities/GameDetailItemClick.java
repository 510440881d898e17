/*
 * Acts on a tap in the detail screen's start popup by matching the tapped item's text against
 * string resources: start game, start with host, join a room, or watch others. Starting depends on
 * the game's expired flag, its remaining trial time and its action level. Allowed starts go
 * through checkServerThen, and the room and onlook items open their screens. The popup is closed
 * at the end, except when a can-not-start toast returns early.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

class GameDetailItemClick implements AdapterView.OnItemClickListener {
    final GameDetailActivity activity;

    GameDetailItemClick(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View arg1, int arg2, long arg3) {
        String item_str = this.activity.startAdapter.getItemStr(arg2);
        // Items are told apart only by their display text, so the adapter's strings must match
        // these resources exactly.
        if (item_str.equals(this.activity.getString(R.string.startgame))) {
            if (this.activity.gameDetail.getExpired() == 1) {
                if (this.activity.gameDetail.getLeft_trial_time() > 0) {
                    // For an expired game, trial time above 300 opens freeDialog. For example, 301
                    // opens it, any value from 1 to 300 only shows the too-little-time toast, and
                    // 0 shows the not-bought toast.
                    if (this.activity.gameDetail.getLeft_trial_time() > 300) {
                        this.activity.freeDialog.show();
                    } else {
                        GlToast.makeText(this.activity, (int) R.string.free_time_less_tips, 1).show();
                    }
                } else {
                    GlToast.makeText(this.activity, R.string.not_buy_game_tips, 1).show();
                }
            } else if (this.activity.gameDetail == null || this.activity.gameDetail.getAction() >= 2) {
                this.activity.checkServerThen(false);
            } else {
                GlToast.makeText(this.activity, String.format(this.activity.getString(R.string.can_not_start_game_tips), new Object[]{this.activity.gameDetail.getGame_name()}), 1).show();
                return;
            }
        } else if (item_str.equals(this.activity.getString(R.string.start_game_with_host))) {
            if (this.activity.gameDetail == null || this.activity.gameDetail.getAction() >= 2) {
                this.activity.checkServerThen(true);
            } else {
                GlToast.makeText(this.activity, String.format(this.activity.getString(R.string.can_not_start_game_tips), new Object[]{this.activity.gameDetail.getGame_name()}), 1).show();
                return;
            }
        } else if (item_str.equals(this.activity.getString(R.string.join_room_lab))) {
            Intent i = new Intent(this.activity, RoomActivity.class);
            i.putExtra("gameid", this.activity.gameDetail.getGame_id());
            this.activity.startActivity(i);
        } else if (item_str.equals(this.activity.getString(R.string.gamedetail_onlook_lab))) {
            this.activity.startActivity(new Intent(this.activity, OnLookerListActivity.class));
        }
        this.activity.startPopup.getPopupWindow().dismiss();
    }
}
