package cn.tellanor.client.account;

import android.view.View;
import android.widget.AdapterView;

import cn.tellanor.client.activities.PhoneRechargeableActivity;

/**
 * 选择充值卡类型，显示该类型的面额
 */
class PhoneTypeClickListener implements AdapterView.OnItemClickListener {
	final PhoneRechargeFragment fragment;

	PhoneTypeClickListener(PhoneRechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.typeIndex = position;
		fragment.priceIndex = 0;
		PhoneRechargeableActivity.defaultCode = fragment.phoneCards.get(position).getPay_channel_id();
		fragment.showPricesForType(PhoneRechargeableActivity.defaultCode);
		fragment.phoneTypeAdapter.notifyDataSetChanged();
	}
}
