/*
 * Field-only holder for a HistoryAdapter row: item layout, icon and five text views, plus a final
 * reference to the adapter.
 */
package cn.tellanor.client.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class HistoryViewHolder {

    final HistoryAdapter adapter;

    HistoryViewHolder(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    LinearLayout itemLayout;
    ImageView iconView;
    TextView nameTv;
    TextView priceTv;
    TextView countTv;
    TextView dateTv;
    TextView statusTv;

}
