package cn.tellanor.client.account;

import android.view.View;
import android.widget.AdapterView;

import cn.tellanor.client.activities.PhoneRechargeableActivity;

/**
 * 选择充值卡面额
 */
class PriceClickListener implements AdapterView.OnItemClickListener {
	final PhoneRechargeFragment fragment;

	PriceClickListener(PhoneRechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.priceIndex = position;
		PhoneRechargeableActivity.defaultAmount = fragment.rechargeList.get(position).getRmb();
		fragment.priceAdapter.notifyDataSetChanged();
	}
}
