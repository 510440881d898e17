/*
 * Holds a SingleGameBtnAdapter item's layout and name text view, plus a reference to the adapter.
 */
package cn.tellanor.client.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

class SingleGameBtnViewHolder {

    final SingleGameBtnAdapter adapter;

    SingleGameBtnViewHolder(SingleGameBtnAdapter adapter) {
        this.adapter = adapter;
    }

    LinearLayout itemLayout;
    TextView nameTv;

}
