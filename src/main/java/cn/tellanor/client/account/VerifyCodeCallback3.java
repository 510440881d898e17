/*
 * Handles the verification-code reply for a ChangeBindFragment. When ret is 0, the hosting
 * RegisterActivity moves to its bind step with three values: whether the target is a phone
 * (bindType 1), the account, and whether a password is already set. Any other ret, a malformed
 * reply (997) or an empty one (998) only raises an error toast.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.activities.RegisterActivity;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeCallback3 implements StringCallback2 {
	
	final ChangeBindFragment owner;
	final String account;
	

	VerifyCodeCallback3(ChangeBindFragment owner, String account) {
		this.owner = owner;
		this.account = account;
	}

	@Override
	public void onResult(String result) {
		Logger2.log("获取验证码返回值  .." + result);
		if (result != null && !"null".equals(result) && !"".equals(result)) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(result);
				int ret = jsonObject.getInt("ret");
				switch (ret) {
				case 0: // 成功
					JSONObject userInfo = jsonObject.getJSONObject("user_info");
					// A missing is_set_password counts as false; only the value 1 counts as true.
					boolean isSetPwd = userInfo.has("is_set_password") ? 1 == userInfo.getInt("is_set_password") : false;
					
					((RegisterActivity) owner.getActivity()).showBindStep(owner.bindType == 1, account, isSetPwd);
					break;
				default:
					new NetErrorToaster(owner.getActivity(), ret, jsonObject.getString("msg"));
				}
			} catch (JSONException e) {
				new NetErrorToaster(owner.getActivity(), 997);
				e.printStackTrace();
			}
		} else {
			new NetErrorToaster(owner.getActivity(), 998);
		}
	}
}
