/*
 * Switches the VIP info grid between two data lists when a type item is clicked, then marks that
 * type as selected in its own adapter.
 */
package cn.tellanor.client.utils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.tellanor.client.adapters.VipInfoAdapter;
import cn.tellanor.client.adapters.VipTypeAdapter;

import java.util.List;

class VipTypeClickListener implements AdapterView.OnItemClickListener {
    final AppDialog dialog;
    final VipInfoAdapter adapter;
    final List firstDatas;
    final List secondDatas;
    final GridView gridView;
    final VipTypeAdapter typeAdapter;

    VipTypeClickListener(AppDialog dialog, VipInfoAdapter adapter, List firstDatas, List secondDatas, GridView gridView, VipTypeAdapter typeAdapter) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.firstDatas = firstDatas;
        this.secondDatas = secondDatas;
        this.gridView = gridView;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int i = 0;
        this.adapter.setFocuse(false);
        // Position 0 shows firstDatas; every other position shows secondDatas.
        this.adapter.setDatas(position == 0 ? this.firstDatas : this.secondDatas);
        GridView gridView = this.gridView;
        // Selection goes to the last item, or to 0 when the list is null or empty; for example,
        // four items select index 3.
        if (!(this.adapter.getDatas() == null || this.adapter.getDatas().size() <= 0)) {
            i = this.adapter.getDatas().size() - 1;
        }
        gridView.setSelection(i);
        // Updating the type adapter last records position as the chosen type.
        this.typeAdapter.setmVipTypeSelectorPostion(position);
    }
}
