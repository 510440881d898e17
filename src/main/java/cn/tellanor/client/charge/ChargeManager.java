package cn.tellanor.client.charge;

import android.content.Context;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.UserPreferences;

import net.tsz.afinal.http.AjaxParams;

/**
 * 充值/购买计费点：先向服务器下单，订单信息存入 RechargeableActivity.rechargeInfo
 */
public class ChargeManager {
	public static ChargePointsEntity selectedChargePoint;
	final Context context;

	public ChargeManager(Context context) {
		this.context = context;
	}

	/** 充值游币 */
	public void charge(ChargePointsEntity chargePoint, ActionCallback callback) {
		requestOrder(chargePoint, callback);
	}

	/** 购买计费点 */
	public void purchase(ChargePointsEntity chargePoint, ActionCallback callback) {
		requestOrder(chargePoint, callback);
	}

	public void requestOrder(ChargePointsEntity chargePoint, ActionCallback callback) {
		selectedChargePoint = chargePoint;
		UserPreferences userPrefs = UserPreferences.getInstance(context);
		AjaxParams params = new AjaxParams();
		params.put("m", "Alipay");
		params.put("a", "get_pay_qrcode");
		params.put("price", (chargePoint.getRmb() != 0 ? chargePoint.getRmb() : chargePoint.getGold()) / 100f + "");
		if (chargePoint.getChargepoint_id() > 0) {
			params.put("chargepoint_id", chargePoint.getChargepoint_id() + "");
		}
		if (chargePoint.getName() != null) {
			params.put("subject", chargePoint.getName());
		}
		params.put("account_id", userPrefs.getUserId());
		params.put("logintoken", userPrefs.getLoginToken());
		params.put("deviceid", userPrefs.getUuid());
		new HttpRequestTask(context, ConStantUrl.getInstance(context).getHostUrl(), params, true,
				new OrderResultCallback(this, callback)).execute();
	}
}
