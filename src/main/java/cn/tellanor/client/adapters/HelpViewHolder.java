/*
 * Holds a HelpAdapter row's layout plus title and content text views, and its owning adapter.
 */
package cn.tellanor.client.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

class HelpViewHolder {

    final HelpAdapter adapter;

    HelpViewHolder(HelpAdapter adapter) {
        this.adapter = adapter;
    }

    RelativeLayout itemLayout;
    TextView titleTv;
    TextView contentTv;

}
