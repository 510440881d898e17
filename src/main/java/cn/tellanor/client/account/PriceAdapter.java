package cn.tellanor.client.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.tellanor.client.entity.RechargeEntity;
import cn.tellanor.client.view.RechargeCardPriceView;

/**
 * 充值卡面额列表
 */
class PriceAdapter extends BaseAdapter {
	final PhoneRechargeFragment fragment;

	PriceAdapter(PhoneRechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.rechargeList == null ? 0 : fragment.rechargeList.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.rechargeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RechargeCardPriceView view = convertView != null ? (RechargeCardPriceView) convertView
				: new RechargeCardPriceView(fragment.getActivity());
		RechargeEntity price = fragment.rechargeList.get(position);
		view.SetRmbTv(price.getRmb() / 100 + "");
		view.setGoldTv(price.getGold() + "");
		view.setSelectFlag(position == fragment.priceIndex);
		view.setFocuseState(fragment.priceFocused && position == fragment.priceIndex);
		return view;
	}
}
