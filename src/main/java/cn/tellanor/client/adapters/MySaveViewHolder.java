/*
 * Field-only holder for a MySaveAdapter row: a root layout, three inner layouts, two image views
 * and five text views, plus a final back reference to the adapter.
 */
package cn.tellanor.client.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MySaveViewHolder {

    final MySaveAdapter adapter;

    MySaveViewHolder(MySaveAdapter adapter) {
        this.adapter = adapter;
    }

    RelativeLayout rootLayout;
    LinearLayout infoLayout;
    LinearLayout actionLayout;
    LinearLayout bottomLayout;
    ImageView iconView;
    ImageView tagIcon;
    TextView nameTv;
    TextView priceTv;
    TextView statusTv;
    TextView dateTv;
    TextView countTv;
}
