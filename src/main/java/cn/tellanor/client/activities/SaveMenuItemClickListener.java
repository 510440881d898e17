package cn.tellanor.client.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.tellanor.shafa42.R;

class SaveMenuItemClickListener implements AdapterView.OnItemClickListener {
    final GameDetailActivity activity;

    SaveMenuItemClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View arg1, int arg2, long arg3) {
        if (this.activity.singleAdapter != null) {
            String item_str = this.activity.singleAdapter.getItemStr(arg2);
            if (item_str.equals(this.activity.getString(R.string.save_manager))) {
                if (this.activity.gameDetail.getSave_enabled() == 1) {
                    Intent i = new Intent(this.activity, SaveActivity.class);
                    i.putExtra("game_info", this.activity.gameDetail.getGame_name());
                    i.putExtra("gameid", this.activity.gameDetail.getGame_id() + "");
                    i.putExtra("sale_save_count", this.activity.gameDetail.getOnsale_save_count());
                    this.activity.startActivityForResult(i, 9527);
                }
            } else if (item_str.equals(this.activity.getString(R.string.reselect_server))) {
                Intent intent = new Intent(this.activity, SelectServerActivity.class);
                intent.putExtra("select_server_after_back", true);
                this.activity.startActivity(intent);
            } else if (item_str.equals(this.activity.getString(R.string.advance_set))) {
                this.activity.startActivity(new Intent(this.activity, AdvSetActivity.class));
            } else if (item_str.equals(this.activity.getString(R.string.assistant_title))) {
                this.activity.startActivity(new Intent(this.activity, TvHelperActivity.class));
            }
        }
        this.activity.singlePopup.getPopupWindow().dismiss();
    }
}
