/*
 * Holds the name and value text views of a SetListAdapter row.
 */
package cn.tellanor.client.adapters;

import android.widget.TextView;

class SetListViewHolder {

    final SetListAdapter adapter;

    SetListViewHolder(SetListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView nameTv;
    TextView valueTv;
}
