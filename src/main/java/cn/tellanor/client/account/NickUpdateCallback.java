/*
 * Handles the reply to the nickname change. On ret 0 it saves the name that was sent, not one read
 * from the reply, into the session, shows a success toast and refreshes the fragment. Other ret
 * values show the server's msg, and empty or unparsable replies show code 998 or 997. It reaches
 * the fragment through three owner links: listener, nick callback, fragment.
 */
package cn.tellanor.client.account;

import android.widget.Toast;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

class NickUpdateCallback implements StringCallback2 {
   final NickConfirmListener owner;
    final String nickName;
	NickUpdateCallback(NickConfirmListener callback,String name){owner=callback;nickName=name;}
	@Override
	public void onResult(String response) {
		
				if (response != null && !("null".equals(response))
						&& !("".equals(response))) {
					try {
						JSONObject result = new JSONObject(response);
						int ret = result.getInt("ret");
						switch (ret) {
						case 0: {
							// The session is updated before refreshUserInfo, which reads the
							// nickname back from it.
							owner.owner.owner.userSession.setNickname(nickName);
							GlToast.makeText(owner.owner.owner.getActivity(),
									R.string.change_success, Toast.LENGTH_LONG)
									.show();
							owner.owner.owner.refreshUserInfo();
							break;
						}
						default:
							new NetErrorToaster(owner.owner.owner.getActivity(),
									ret, result.getString("msg"));
						}

					} catch (JSONException e) {
						new NetErrorToaster(owner.owner.owner.getActivity(), 997);
						e.printStackTrace();
					}

				} else {
					new NetErrorToaster(owner.owner.owner.getActivity(), 998);
				}
	}

}
