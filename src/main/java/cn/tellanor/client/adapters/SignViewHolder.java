/*
 * Field-only holder for a SignAdapter row: root and content layouts and seven text views, with a
 * final back reference to the adapter.
 */
package cn.tellanor.client.adapters;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SignViewHolder {

    final SignAdapter adapter;

    SignViewHolder(SignAdapter adapter) {
        this.adapter = adapter;
    }

    RelativeLayout rootLayout;
    LinearLayout contentLayout;
    TextView dateTv;
    TextView countTv;
    TextView titleTv;
    TextView subtitleTv;
    TextView priceTv;
    TextView statusTv;
    TextView timeTv;

}
