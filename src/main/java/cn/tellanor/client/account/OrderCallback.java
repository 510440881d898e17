/*
 * Handles the server reply to an order request and opens the matching payment page. On ret 0 it
 * reads pay_data.pay_config and picks the sub-object for the channel. It parses that sub-object
 * with fastjson into an OrderEntity, copies in the code of the fragment's selectedBonus and hands
 * the order to RechargeableActivity. Empty, null-text or unparsable replies and a non-zero ret
 * raise an error toast instead.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.entity.OrderEntity;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCallback implements StringCallback2 {

	final RechargeableFragment fragment;

	OrderCallback(RechargeableFragment rechargeableFragment) {
		fragment = rechargeableFragment;
	}

	@Override
	public void onResult(String paramString) {
		if ((paramString == null) || ("null".equals(paramString)) || ("".equals(paramString))) {
			new NetErrorToaster(fragment.getActivity(), 998);
		} else {
			try {
				JSONObject localJSONObject1 = new JSONObject(paramString);
				int i = localJSONObject1.getInt("ret");
				if (i == 0) {
					// Only one channel name takes this branch. Every other channel reads the
					// second config key below, so that key must be present, or getJSONObject
					// throws and the 997 toast shows.
					if (AppUtils2.getChannel(fragment.getActivity()).equals("coocaa")) {
						JSONObject localJSONObject2 = localJSONObject1.getJSONObject("pay_data");
						JSONObject localJSONObject3 = localJSONObject2.getJSONObject("pay_config");
						OrderEntity localOrderEntity1 = JSON.parseObject(localJSONObject3.getJSONObject("coocaa").toString(), OrderEntity.class);
						// The order carries the code of the selected preset bonus, set by
						// BonusGoldCallback or BonusItemClickListener.
						localOrderEntity1.setCode(fragment.selectedBonus.getCode());
						((RechargeableActivity) fragment.getActivity()).showCoocaaPayPage(localOrderEntity1);
					} else {
						JSONObject localJSONObject4 = localJSONObject1.getJSONObject("pay_data");
						JSONObject localJSONObject5 = localJSONObject4.getJSONObject("pay_config");
						OrderEntity localOrderEntity2 = JSON.parseObject(localJSONObject5.getJSONObject("tianjinunicom").toString(), OrderEntity.class);
						localOrderEntity2.setCode(fragment.selectedBonus.getCode());
						((RechargeableActivity) fragment.getActivity()).showUnicomPayPage(localOrderEntity2);
					}
				} else {
					new NetErrorToaster(fragment.getActivity(), i, localJSONObject1.getString("msg"));
				}
			} catch (JSONException localJSONException) {
				new NetErrorToaster(fragment.getActivity(), 997);
				localJSONException.printStackTrace();
			}
		}

	}

}
