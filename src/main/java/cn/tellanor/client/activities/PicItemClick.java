/*
 * Opens PicActivity for the tapped screenshot, passing the tapped position and the game's category
 * as extras.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PicItemClick implements AdapterView.OnItemClickListener {
    final GameDetailActivity activity;

    PicItemClick(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View arg1, int arg2, long arg3) {
        Intent i = new Intent(this.activity, PicActivity.class);
        // The extra key is spelled "postion_flag", so the receiving screen must read it with this
        // exact spelling.
        i.putExtra("postion_flag", arg2);
        i.putExtra("category", this.activity.gameDetail.getCategory());
        this.activity.startActivity(i);
    }
}
