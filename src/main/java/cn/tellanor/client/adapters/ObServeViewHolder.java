/*
 * Holds the name text view of an ObServeAdapter row and its adapter.
 */
package cn.tellanor.client.adapters;

import android.widget.TextView;

class ObServeViewHolder {

    final ObServeAdapter adapter;

    ObServeViewHolder(ObServeAdapter adapter) {
        this.adapter = adapter;
    }
    TextView nameTv;

}
