/*
 * Holds a SetAdapter row's root layout plus name and value text views, and its adapter.
 */
package cn.tellanor.client.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

class SetViewHolder {

    final SetAdapter adapter;

    SetViewHolder(SetAdapter adapter) {
        this.adapter = adapter;
    }

    RelativeLayout rootLayout;
    TextView nameTv;
    TextView valueTv;

}
