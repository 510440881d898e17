/*
 * Item click handler for the button popup on the game detail page. Position 0 starts the game when
 * the detail is loaded and getExpired() is 0, and otherwise toasts that the game is not bought.
 * Position 1 opens RoomActivity with the game's id. Other positions do nothing, and the popup
 * closes after every click.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.tellanor.client.adapters.SingleGameBtnAdapter;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

class SingleGameBtnItemClickListener implements AdapterView.OnItemClickListener
{
    final SingleGameBtnAdapter adapter;
    final SingleGameDetailActivity activity;
    SingleGameBtnItemClickListener(SingleGameDetailActivity activity,SingleGameBtnAdapter adapter)
    {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // With no adapter the click is ignored, apart from closing the popup.
        if(adapter!=null){
            switch (position)
            {
                case 0:
                    // A null detail means it has not loaded yet, and it is treated like an
                    // unbought game.
                    if((activity.gameDetail==null)||(activity.gameDetail.getExpired() != 0))
                    {
                        // 没购买
                        GlToast.makeText(activity, R.string.not_buy_game_tips, Toast.LENGTH_LONG).show();
                    }else
                    {
                        activity.confirmStartGame(true);
                    }
                    break;
                case 1:
                    //游戏房间
                    if(activity.gameDetail!=null){
                        Intent intent = new Intent(activity,RoomActivity.class);
                        intent.putExtra("gameid", activity.gameDetail.getGame_id());
                        activity.startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }

        // This sits outside the adapter check so the popup closes on every click.
        activity.btnListPopup.getPopupWindow().dismiss();

    }
}
