/*
 * Handles one poll of the WeChat binding status. If the bind fragment is no longer added it stops.
 * On ret 0 it toasts success, shows any wechat_bind_res text, stores the WeChat nickname if
 * present, records an open id and finishes the activity. On ret 1, an empty reply or an unparsable
 * one it calls requestBindStatus again, so polling goes on until binding succeeds or the fragment
 * leaves; other ret values end polling silently.
 */
package cn.tellanor.client.account;

import android.widget.Toast;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

class WeixinBindCallback implements StringCallback2 {
	WxBindFragment owner;
	 WeixinBindCallback(WxBindFragment askOwner){owner = askOwner;}

	@Override
	public void onResult(String result) {
			// Checked first so a reply arriving after the screen closes neither touches the
			// activity nor asks again.
			if (!owner.isAdded()) { // 绑定界面已关闭：不再查询
				return;
			}
		
			if (result != null && !("null".equals(result)) && !("".equals(result))) {
				try {
					JSONObject json = new JSONObject(result);
					int ret = json.getInt("ret");

					Logger2.log("ret==" + ret);
					if (ret == 0) {

						// 绑定成功
						GlToast.makeText(owner.getActivity(), R.string.bind_wx_success_tips,Toast.LENGTH_LONG).show();
						if (json.has("wechat_bind_res")) {
							String bindWithChange = json.getString("wechat_bind_res");
							// The optional message is shown as a second toast only when it is
							// non-empty.
							if (bindWithChange != null && !("".equals(bindWithChange))) {
								GlToast.makeText(owner.getActivity(), bindWithChange, Toast.LENGTH_LONG)
										.show();
							}
						}
						if (json.has("wechat_nickname")) {
							UserPreferences.getInstance(owner.getActivity()).setWxNickname(json.getString("wechat_nickname"));
						}

						// A fixed string is stored as the open id; no id from the reply is used.
						UserPreferences.getInstance(owner.getActivity()).setOpenId("wxid");
						// Closing the host activity ends the bind screen once binding succeeds.
						owner.getActivity().finish();

					} else if (ret == 1) {

						owner.requestBindStatus();
					}

				} catch (JSONException e) {
					owner.requestBindStatus();
					e.printStackTrace();
				}

			} else {
				owner.requestBindStatus();
			}
		
	}
}
