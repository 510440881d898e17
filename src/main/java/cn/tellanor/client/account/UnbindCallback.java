/*
 * Handles the server reply to the WeChat unbind request from UnbindWxFragment: ret 0 clears the
 * stored open id, shows the success toast and finishes the activity, while any other ret shows the
 * server's msg through NetErrorToaster.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

 class UnbindCallback implements StringCallback2 {
		final UnbindWxFragment fragment;

		UnbindCallback(UnbindWxFragment unbindWxFragment) {
			fragment = unbindWxFragment;
		}

		@Override
		public void onResult(String result) {
			// Null, empty or "null" replies give code 998, and a reply that fails JSON parsing or
			// lacks ret or msg gives 997.
			if (result != null && !"null".equals(result) && !"".equals(result)) {
				try {
					JSONObject jobj = new JSONObject(result);
					int code = jobj.getInt("ret");
					if (code == 0) {
						UserPreferences.getInstance(fragment.getActivity()).setOpenId("");
						GlToast.makeText(fragment.getActivity(), R.string.unbind_wx_success_tips, 1).show();
						fragment.getActivity().finish();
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
