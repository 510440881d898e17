/*
 * Handles a click on a VIP type. Positions 0, 1 and 2 load vipInfos, vipInfoBackup or
 * filteredVipInfos into the price grid, which is resized to one row and scrolled to its last
 * price. The page's priceIndex, typeIndex and detail text then follow the clicked type. The type
 * grid is redrawn so its gray tint moves.
 */
package cn.tellanor.client.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.tellanor.client.utils.ListViewMeasureUtils;

/**
 * vip开通类型点击事件监听器
 *
 */
class VipTypeClickListener implements OnItemClickListener {
	final BuyVipFragment page;
	
	VipTypeClickListener(BuyVipFragment buyVipFragment) {
		this.page = buyVipFragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Other positions swap no list, so the price grid keeps its current one.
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
		// selectedVip is set to the first price here while typeIndex points at the last. The next
		// price grid redraw sets selectedVip to the entry at typeIndex.
		page.selectedVip = page.priceAdapter.getVipList().get(0);
		page.priceIndex = position;
		page.typeIndex = page.priceAdapter.getVipList().size() - 1;
		page.priceAdapter.setFocused(false);
		// Message 1 is posted on the page's handler 20 ms later.
		page.handler.sendEmptyMessageDelayed(1, 20);
		page.detailTv.setText(page.detailArray[position]);
		page.vipTypeAdapter.notifyDataSetChanged();
	}
}
