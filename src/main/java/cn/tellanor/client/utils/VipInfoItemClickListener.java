/*
 * Item click handler that stores the clicked position in the adapter as its selected position;
 * nothing else changes.
 */
package cn.tellanor.client.utils;

import android.view.View;
import android.widget.AdapterView;

import cn.tellanor.client.adapters.VipInfoAdapter;

class VipInfoItemClickListener implements AdapterView.OnItemClickListener {
    final AppDialog dialog;
    final VipInfoAdapter adapter;

    VipInfoItemClickListener(AppDialog dialog, VipInfoAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.adapter.setmVipInfoSelectPostion(position);
    }
}
