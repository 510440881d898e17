/*
 * Handles the server reply to a recharge-card submission from CardRechargeFragment. A reply whose
 * ret is 0 stores the heepay jnet_bill_no in PhoneRechargeableActivity.lastInput, shows the
 * success toast and moves the activity to page 2; every other outcome goes to NetErrorToaster.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.activities.PhoneRechargeableActivity;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

 class CardRechargeCallback implements StringCallback2 {
		final CardRechargeFragment fragment;
		

		CardRechargeCallback(CardRechargeFragment cardRechargeFragment) {
			fragment = cardRechargeFragment;
		}

		@Override
		public void onResult(String result) {
			Logger2.log("充值卡返回值==>" + result);
			// Null, empty and the literal text "null" all count as no reply and give code 998; a
			// reply that fails to parse or lacks a read field lands in the catch and gives 997.
			if (result != null && !"".equals(result) && !"null".equals(result)) {
				try {
					JSONObject jobj = new JSONObject(result);
					int code = jobj.getInt("ret");
					if (code == 0) {
						JSONObject jnetObj = jobj.getJSONObject("heepay");
						jnetObj.getInt("bill_status");
						PhoneRechargeableActivity.lastInput=jnetObj.getString("jnet_bill_no");
						

						GlToast.makeText(fragment.getActivity(), R.string.recargecard_success, 1).show();

						((PhoneRechargeableActivity) fragment.getActivity()).switchPage(2);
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
