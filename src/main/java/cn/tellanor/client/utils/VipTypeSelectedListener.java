/*
 * Runs when a type item becomes selected: swaps the VIP info grid's data between two lists,
 * resizes the grid, marks the type and, after 90 ms, posts message 2 to the handler.
 */
package cn.tellanor.client.utils;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.tellanor.client.adapters.VipInfoAdapter;
import cn.tellanor.client.adapters.VipTypeAdapter;

import java.util.List;

class VipTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final AppDialog dialog;
    final VipInfoAdapter adapter;
    final List firstDatas;
    final List secondDatas;
    final GridView gridView;
    final VipTypeAdapter typeAdapter;
    final Handler handler;

    VipTypeSelectedListener(AppDialog dialog, VipInfoAdapter adapter, List firstDatas, List secondDatas, GridView gridView, VipTypeAdapter typeAdapter, Handler handler) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.firstDatas = firstDatas;
        this.secondDatas = secondDatas;
        this.gridView = gridView;
        this.typeAdapter = typeAdapter;
        this.handler = handler;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int size = 0;
        this.adapter.setFocuse(false);
        // Position 0 chooses firstDatas, and any other position chooses secondDatas.
        this.adapter.setDatas(position == 0 ? this.firstDatas : this.secondDatas);
        // Selects the last item, or 0 when the list is null or empty.
        this.gridView.setSelection((this.adapter.getDatas() == null || this.adapter.getDatas().size() <= 0) ? 0 : this.adapter.getDatas().size() - 1);
        GridView gridView = this.gridView;
        if (!(this.adapter.getDatas() == null || this.adapter.getDatas().size() <= 0)) {
            size = this.adapter.getDatas().size() - 1;
        }
        // Columns are set to one less than the item count, or to 0 when the list is empty, so
        // three items give two columns.
        gridView.setNumColumns(size);
        ListViewMeasureUtils.measureGridLayoutSize(this.gridView, this.adapter.getCount());
        this.typeAdapter.setmVipTypeSelectorPostion(position);
        // Delayed 90 ms, so the earlier steps run before the message is handled; a FocusHandler
        // treats 2 as a request to focus the grid.
        this.handler.sendEmptyMessageDelayed(2, 90);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
