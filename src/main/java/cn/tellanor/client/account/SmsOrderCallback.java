/*
 * Handles the server reply to the order request SmsRechargeFragment2 sends for a newly entered
 * phone number. On ret 0 it takes the pay_config entry keyed by the app channel, parses it into an
 * OrderEntity, builds a pay URL from the session user, the order and the phone, loads it into the
 * fragment's WebView, and switches the fragment from the phone form to the SMS-code form.
 */
package cn.tellanor.client.account;

import android.view.View;

import cn.tellanor.client.entity.OrderEntity;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

 class SmsOrderCallback implements StringCallback2 {
		final String phone;
		final SmsRechargeFragment2 fragment;

		SmsOrderCallback(SmsRechargeFragment2 smsRechargeFragment2, String phone) {
			this.fragment = smsRechargeFragment2;

			this.phone = phone;
		}

		@Override
		public void onResult(String result) {
			if (result != null && !"null".equals(result) && !"".equals(result)) {
				try {
					JSONObject jobj = new JSONObject(result);
					int code = jobj.getInt("ret");
					if (code == 0) {
						JSONObject payData = jobj.getJSONObject("pay_data").getJSONObject("pay_config");

						String payJson = payData.getJSONObject(AppUtils2.getChannel(fragment.getActivity())).toString();
						OrderEntity entity = JSON.parseObject(payJson, OrderEntity.class);
						// price / 100 is integer division, so a price of 1000 gives 10 and 1050
						// would also give 10.
						String url = AppUtils2.buildPayUrl(fragment.session.getUserId(), fragment.session.getNickname(), entity.getOrder_id(), entity.getGood_name(), fragment.price / 100, phone);
						Logger2.log("url==>" + url);
						// The dialog is shown before the load because ProgressChromeClient acts
						// only while it is showing, and it runs confirm() at 100%.
						fragment.loadingDialog.showLoading();
						fragment.webView.loadUrl(url);
						fragment.phone = this.phone;
						fragment.tipsView.setText(String.format(fragment.getString(R.string.smsrecharge_tips1), fragment.phone));
						fragment.inputPhoneLayout.setVisibility(View.GONE);
						fragment.inputSmsLayout.setVisibility(View.VISIBLE);

					} else {
						new NetErrorToaster(fragment.getActivity(), code, jobj.getString("msg"));
					}
				} catch (JSONException e) {
					new NetErrorToaster(fragment.getActivity(), 997);
					e.printStackTrace();
				}
			} else {
				new NetErrorToaster(fragment.getActivity(), 998);
			}
		}
	}
