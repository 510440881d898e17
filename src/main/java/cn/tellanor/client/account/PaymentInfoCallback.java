package cn.tellanor.client.account;

import cn.tellanor.client.entity.PhoneCardEntity;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 充值卡支付信息的回调：各运营商的折扣与面额
 */
class PaymentInfoCallback implements StringCallback2 {
	final PhoneRechargeFragment fragment;

	PaymentInfoCallback(PhoneRechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String result) {
		if (result == null || "".equals(result) || "null".equals(result)) {
			new NetErrorToaster(fragment.getActivity(), 998);
			return;
		}
		try {
			JSONObject json = JSON.parseObject(result);
			int ret = json.getIntValue("ret");
			if (ret != 0) {
				new NetErrorToaster(fragment.getActivity(), ret, json.getString("msg"));
				return;
			}
			fragment.phoneCards = JSON.parseArray(json.getString("payment_info"), PhoneCardEntity.class);
			fragment.cardsByType.clear();
			for (PhoneCardEntity card : fragment.phoneCards) {
				fragment.cardsByType.put(card.getPay_channel_id(), card);
			}
			fragment.phoneTypeAdapter.notifyDataSetChanged();
			fragment.showPricesForType(13);
		} catch (Exception e) {
			e.printStackTrace();
			new NetErrorToaster(fragment.getActivity(), 997);
		}
	}
}
