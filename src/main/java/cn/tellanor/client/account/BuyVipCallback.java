/*
 * Handles the server reply to a VIP purchase made from a BuyVipFragment. A reply with ret 0
 * refreshes the page's userInfo from the returned account object, and any other outcome raises an
 * error toast. The result code is left in the hosting BuyVipActivity's productIndex, and the
 * activity is then switched to fragment 2. There BuyVipResultFragment reads productIndex and
 * orderId to decide what to show.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.activities.BuyVipActivity;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析购买vip结果
 * 
 *
 */
class BuyVipCallback implements StringCallback2 {
	final BuyVipFragment page;

	BuyVipCallback(BuyVipFragment buyVipFragment) {
		this.page = buyVipFragment;
	}

	@Override
	public void onResult(String resultVal) {
		Logger2.log("购买VIP返回值====" + resultVal);
		if (resultVal != null && !"".equals(resultVal) && !"null".equals(resultVal)) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(resultVal);
				// Stored before branching, so a successful purchase leaves productIndex at 0.
				int ret = jsonObject.getInt("ret");
				((BuyVipActivity) page.getActivity()).productIndex = ret;
				if (ret == 0) {
					JSONObject object = jsonObject.getJSONObject("account");
					page.userInfo.setExp(object.getInt("exp"));
					page.userInfo.setNickname(object.getString("nickname"));
					page.userInfo.setAvatar(object.getString("avatar"));
					page.userInfo.setGold(object.getInt("gold"));
					page.userInfo.setGiftCoin(object.getInt("coin"));
					page.userInfo.setLevel(object.getInt("level"));
					page.userInfo.setVipValidTime(object.getLong("vip_valid_time"));
					page.userInfo.setVipLevel(object.getInt("vip_level"));
				
					// Read in its own try so that a missing vip_remain_day does not abort the rest
					// of the update.
					try {
						page.userInfo.setVipRemainDay(object.getInt("vip_remain_day"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
			
					// The three svip fields are only read when svip_level is present.
					if(object.has("svip_level")){
						page.userInfo.setSvipLevel(object.getInt("svip_level"));//超级会员
						page.userInfo.setSvipValidTime(object.getLong("svip_valid_time"));
						page.userInfo.setVipExpire(object.getInt("is_svip_expire") == 1);
					}
					
					if(object.has("svip_remain_day")){
						page.userInfo.setSvipRemainDay(object.getInt("svip_remain_day"));
					}
					
					page.userInfo.setVipExpired(false);
					((BuyVipActivity) page.getActivity()).vipStartTime = object.getLong("vip_valid_time");
				} else {
					// The server message is shown here and also kept in orderId, which the result
					// fragment uses as its fallback error text.
					new NetErrorToaster(page.getActivity(), ret, jsonObject.getString("msg"));
					((BuyVipActivity) page.getActivity()).orderId = jsonObject.getString("msg");
				}
			} catch (JSONException e) {
				// A missing key or malformed JSON lands here with 997. Fields already copied
				// before the failing key stay set.
				new NetErrorToaster(page.getActivity(), 997);
				((BuyVipActivity) page.getActivity()).productIndex = 997;
				e.printStackTrace();
			}
		} else {
			// Null, empty or the literal text null end here; 998 selects the network-error case in
			// the result fragment.
			new NetErrorToaster(page.getActivity(), 998);
			((BuyVipActivity) page.getActivity()).productIndex = 998;
		}
		((BuyVipActivity) page.getActivity()).switchFragment(2);
	}
}
