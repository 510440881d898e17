/*
 * Field-only holder for one CardHistoryAdapter row's layout, icon and four text views, with a
 * final back reference to the adapter.
 */
package cn.tellanor.client.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CardHistoryViewHolder {

    final CardHistoryAdapter adapter;

    CardHistoryViewHolder(CardHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    LinearLayout itemLayout;
    ImageView iconView;
    TextView nameTv;
    TextView priceTv;
    TextView countTv;
    TextView dateTv;

}
