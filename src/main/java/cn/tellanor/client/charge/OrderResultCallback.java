package cn.tellanor.client.charge;

import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.entity.RechargeableEntity;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 下单的回调：订单存入 RechargeableActivity.rechargeInfo 后进入支付
 */
class OrderResultCallback implements StringCallback2 {
	final ChargeManager manager;
	final ActionCallback callback;

	OrderResultCallback(ChargeManager manager, ActionCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onResult(String result) {
		if (result == null || "".equals(result) || "null".equals(result)) {
			new NetErrorToaster(manager.context, 998);
			return;
		}
		try {
			JSONObject json = JSON.parseObject(result);
			int ret = json.getIntValue("ret");
			if (ret == 0) {
				RechargeableActivity.rechargeInfo = JSON.parseObject(json.getString("alipay"), RechargeableEntity.class);
				callback.onAction();
			} else {
				new NetErrorToaster(manager.context, ret, json.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			new NetErrorToaster(manager.context, 997);
		}
	}
}
