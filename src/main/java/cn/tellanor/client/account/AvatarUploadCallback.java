/*
 * Processes the reply to the set-headimage request. On ret 0 it stores the returned headimg_url in
 * the user session, shows a success toast and refreshes the fragment's user info. Other ret values
 * show the server's msg, and an empty or unparsable body shows code 998 or 997.
 */
package cn.tellanor.client.account;

import android.widget.Toast;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback implements StringCallback2 {
	 final UserCenterFragment2 owner;
     AvatarUploadCallback(UserCenterFragment2 fragment){owner=fragment;}
	@Override
	public void onResult(String response) {

				Logger2.log("更改头像返回值...."+response);
				if (response != null && !("null".equals(response))&& !("".equals(response))) {
					try {
						JSONObject json = new JSONObject(response);
						int ret = json.getInt("ret");
						if (ret == 0) {
							// A reply with ret 0 but no headimg_url throws here and ends in the
							// 997 toast, so the session is left unchanged.
							String headImgurl = json.getString("headimg_url");
							// Saved to the session before refreshUserInfo redraws the layout.
							owner.userSession.setAvatar(headImgurl);
							GlToast.makeText(owner.getActivity(), R.string.change_avatar_success,Toast.LENGTH_LONG).show();
							owner.refreshUserInfo();
                            
						} else {
							new NetErrorToaster(owner.getActivity(),ret,json.getString("msg"));
						}

					} catch (JSONException e) {
						new NetErrorToaster(owner.getActivity(),997);
						e.printStackTrace();
					}

				} else {
					new NetErrorToaster(owner.getActivity(),998);
				}
		
	}

}
