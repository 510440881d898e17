/*
 * Reacts to a tap on a price by storing its position as the page's typeIndex. It redraws the price
 * grid so the selection flag moves, then sends focus to the buy button.
 */
package cn.tellanor.client.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class PriceClickListener2 implements OnItemClickListener{
	final BuyVipFragment page;

	PriceClickListener2(BuyVipFragment buyVipFragment) {
		this.page = buyVipFragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		page.typeIndex = position;
		page.priceAdapter.notifyDataSetChanged();
		page.buyVipBtn.requestFocus();
	}
	
}
