/*
 * Field-only holder for a DeviceListAdapter row's icon and five text views, keeping a final
 * reference to its adapter.
 */
package cn.tellanor.client.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class DeviceListViewHolder {

    final DeviceListAdapter adapter;

    DeviceListViewHolder(DeviceListAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView iconView;
    TextView nameTv;
    TextView modelTv;
    TextView statusTv;
    TextView timeTv;
    TextView tipTv;

}
