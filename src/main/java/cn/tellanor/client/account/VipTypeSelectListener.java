/*
 * Reacts to a change of VIP purchase type by writing into BuyVipFragment's package fields. For
 * positions 0–2 it swaps the price grid's list and gives the grid one column per entry. It then
 * selects the last entry, stores that index in typeIndex, schedules handler message 1 after 20 ms,
 * and refreshes the detail text and the type adapter.
 */
package cn.tellanor.client.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import cn.tellanor.client.utils.ListViewMeasureUtils;

/**
 * vip开通类型选择
 * 
 *
 */
class VipTypeSelectListener implements OnItemSelectedListener {

	final BuyVipFragment page;

	VipTypeSelectListener(BuyVipFragment buyVipFragment) {
		this.page = buyVipFragment;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		page.priceIndex = position;
		page.priceAdapter.setFocused(false);
		// Any position above 2 keeps the current list but still resets typeIndex from it.
		switch (position) {

			case 0:
				page.priceAdapter.setVipList(page.vipInfos);
				page.priceGrid.setNumColumns(page.priceAdapter.getVipList().size());
				ListViewMeasureUtils.measureGridWidth(page.priceGrid, page.priceAdapter.getVipList().size());
				page.priceGrid.setSelection(page.priceAdapter.getVipList().size() - 1);
	
				break;
			case 1:
				page.priceAdapter.setVipList(page.vipInfoBackup);
	
				page.priceGrid.setNumColumns(page.priceAdapter.getVipList().size());
				ListViewMeasureUtils.measureGridWidth(page.priceGrid, page.priceAdapter.getVipList().size());
				page.priceGrid.setSelection(page.priceAdapter.getVipList().size() - 1);
				break;
			case 2:
				page.priceAdapter.setVipList(page.filteredVipInfos);
				page.priceGrid.setNumColumns(page.priceAdapter.getVipList().size());
				ListViewMeasureUtils.measureGridWidth(page.priceGrid, page.priceAdapter.getVipList().size());
				page.priceGrid.setSelection(page.priceAdapter.getVipList().size() - 1);
				break;
	
		}
		// An empty list gives 0 columns, a selection of -1 and a typeIndex of -1.
		page.typeIndex = page.priceAdapter.getVipList().size() - 1;
		page.handler.sendEmptyMessageDelayed(1, 20);
	
		// A position beyond the length of detailArray is caught and logged, which leaves the
		// previous detail text in place.
		try {
			page.detailTv.setText(page.detailArray[position]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		page.vipTypeAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
