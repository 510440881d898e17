/*
 * Field-only holder for a GameListAdapter row: root, info, bottom and cover layouts, two image
 * views and six text views, plus a back reference to the adapter.
 */
package cn.tellanor.client.adapters;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GameListViewHolder {
    final GameListAdapter adapter;

    GameListViewHolder(GameListAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView iconView;
    TextView nameTv;
    TextView priceTv;
    RelativeLayout rootLayout;
    RelativeLayout infoLayout;
    LinearLayout bottomLayout;
    TextView typeTv;
    TextView sizeTv;
    TextView statusTv;
    TextView tipTv;
    ImageView tagIcon;
    TextView tagTv;
    FrameLayout coverLayout;
}
