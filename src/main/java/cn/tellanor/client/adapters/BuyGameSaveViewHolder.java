/*
 * Field-only holder for the views of one BuyGameSaveAdapter row, plus a back reference to that
 * adapter; package code fills and reads the fields.
 */
package cn.tellanor.client.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BuyGameSaveViewHolder {

    final BuyGameSaveAdapter adapter;

    BuyGameSaveViewHolder(BuyGameSaveAdapter adapter) {
        this.adapter = adapter;
    }

    LinearLayout contentLayout;
    ImageView iconView;
    TextView titleTv;
    TextView priceTv;
    TextView timeTv;
    TextView subtitleTv;

}
