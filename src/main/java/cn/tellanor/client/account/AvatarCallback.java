/*
 * Handles the server's reply to the header-image list request. On ret 0 it parses the headimg_data
 * array into icon entities, builds a picker dialog stored on the owning fragment and shows it; any
 * other ret shows the server's msg. It clears the fragment's headImageTask first, so a new request
 * can start once any reply arrives.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.entity.UserIconEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.fastjson.JSON;

class AvatarCallback implements StringCallback2 {
  final UserCenterFragment2 owner;
	
  AvatarCallback(UserCenterFragment2 fragment){owner=fragment;}

	@Override
	public void onResult(String response) {
		
			
			// Cleared before any parsing, so every reply, including a failed one, lets
			// loadHeaderImages send again.
			owner.headImageTask = null;
			// The literal text "null" and an empty body count as no response and are reported with
			// code 998; unparsable JSON or a missing key falls to the catch and code 997.
			if (response != null && !("null".equals(response))&& !("".equals(response))) {
				try {
					JSONObject json = new JSONObject(response);
					int ret = json.getInt("ret");
					if (ret == 0) {
						String jsonStr = json.getJSONArray("headimg_data")
								.toString();
						List<UserIconEntity> list = JSON.parseArray(
								jsonStr, UserIconEntity.class);
					
						// The dialog is kept on the fragment so the picker handlers in
						// AvatarDialogCallback can dismiss it.
						owner.avatarDialog = new AppDialog(owner.getActivity());
						owner.avatarDialog.showUserIconDialog(list,new AvatarDialogCallback(this));
					
						// The dismiss listener sets avatarDialog back to null, so the fragment
						// holds the dialog only while it is open.
						owner.avatarDialog.setOnDismissListener(new DialogDismissListener3(this));
						owner.avatarDialog.show();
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
