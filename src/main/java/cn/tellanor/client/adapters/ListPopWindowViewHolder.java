/*
 * Holds a ListPopWindowAdapter row's layout plus title and content text views, and its adapter
 * reference.
 */
package cn.tellanor.client.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

class ListPopWindowViewHolder {

    final ListPopWindowAdapter adapter;

    ListPopWindowViewHolder(ListPopWindowAdapter adapter) {
        this.adapter = adapter;
    }

    LinearLayout itemLayout;
    TextView titleTv;
    TextView contentTv;

}
