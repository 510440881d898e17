/*
 * Handles a choice in the join popup of the game detail screen. Position 0 starts play after a
 * server check, position 1 opens RoomActivity for the game, and the popup is closed after every
 * tap.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.tellanor.client.adapters.SingleGameBtnAdapter;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

class GameDetailItemClickListener implements AdapterView.OnItemClickListener {
    final GameDetailActivity activity;
    final SingleGameBtnAdapter adapter;
     GameDetailItemClickListener(GameDetailActivity activity, SingleGameBtnAdapter adapter) {
        this.activity= activity;
        this.adapter=adapter;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // With no adapter the choice is ignored, but the popup still closes below.
        if (adapter!=null) {
            switch (position) {
                case 0:
                    // Play needs loaded detail whose getExpired() is 0; a null detail or any other
                    // value shows the not-bought tip instead.
                    if (GameDetailActivity.gameDetail != null && GameDetailActivity.gameDetail.getExpired() == 0) {
                        activity.checkServerThen(true);
                    } else {
                        GlToast.makeText(activity, R.string.not_buy_game_tips,
                                Toast.LENGTH_LONG).show();
                    }
                    break;
                case 1:
                    if (GameDetailActivity.gameDetail != null) {
                        Intent rm = new Intent(activity, RoomActivity.class);
                        // RoomActivity receives the game id under the extra key "gameid".
                        rm.putExtra("gameid", GameDetailActivity.gameDetail.getGame_id());
                        activity.startActivity(rm);
                    }
                    break;
                // Positions other than 0 and 1 do nothing but close the popup.
                default:
                    break;
            }
        }
        activity.joinPopup.getPopupWindow().dismiss();
    }
}
