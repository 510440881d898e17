package cn.tellanor.client.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.tellanor.client.view.RechargeCardPriceView;

/**
 * 充值卡类型（运营商）列表
 */
class PhoneTypeAdapter extends BaseAdapter {
	final PhoneRechargeFragment fragment;

	PhoneTypeAdapter(PhoneRechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.phoneCards == null ? 0 : fragment.phoneCards.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.phoneCards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RechargeCardPriceView view = convertView != null ? (RechargeCardPriceView) convertView
				: new RechargeCardPriceView(fragment.getActivity());
		view.SetRmbTv(fragment.phoneCards.get(position).getPay_channel_name());
		view.setSelectFlag(position == fragment.typeIndex);
		view.setFocuseState(fragment.typeFocused && position == fragment.typeIndex);
		return view;
	}
}
