/*
 * Holds a ListDialogAdapter row's icon and four text views, along with a final reference to the
 * adapter.
 */
package cn.tellanor.client.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class ListDialogViewHolder {

    final ListDialogAdapter adapter;

    ListDialogViewHolder(ListDialogAdapter adapter) {
        this.adapter = adapter;
    }

    TextView nameTv;
    TextView priceTv;
    ImageView iconView;
    TextView statusTv;
    TextView timeTv;

}
