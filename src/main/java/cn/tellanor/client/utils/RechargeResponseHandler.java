package cn.tellanor.client.utils;

import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页中兑换卡号（m=money a=use_card）的返回
 */
class RechargeResponseHandler implements StringCallback2 {
	final WebJsBridge bridge;

	RechargeResponseHandler(WebJsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void onResult(String result) {
		Logger2.log("兑换返回值 =>" + result);
		if (result == null || "null".equals(result) || "".equals(result)) {
			new NetErrorToaster(bridge.context, 998);
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(result);
			int ret = jsonObject.getInt("ret");
			if (ret == 0) {
				GlToast.makeText(bridge.context, R.string.recarge_success, 1).show();
				bridge.userInfo.setGiftCoin(jsonObject.getJSONObject("account").getInt("coin"));
				bridge.userInfo.setGold(jsonObject.getJSONObject("account").getInt("gold"));
			} else {
				new NetErrorToaster(bridge.context, ret, jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			new NetErrorToaster(bridge.context, 997);
			e.printStackTrace();
		}
	}
}
