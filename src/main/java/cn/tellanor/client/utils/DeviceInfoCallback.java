/*
 * Parses the device-info reply and, on ret 0, copies the IP, the GLS host and port, and the
 * password flag into UserPreferences. When user_info has an id, it also stores the email, phone
 * and device id. Results go to the StateListener: onShow on success, onMessage with the server
 * code and msg otherwise, 997 for unparsable JSON and 998 for an empty reply.
 */
package cn.tellanor.client.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

final class DeviceInfoCallback implements StringCallback2 {
	final Context context;
	final StateListener callback;

	DeviceInfoCallback(Context context, StateListener callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onResult(String result) {
		Logger2.log("获取设备信息接口返回值==>" + result);
		// Null, an empty string and the literal text "null" all count as no reply and map to code
		// 998.
		if (result != null && !"".equals(result) && !"null".equals(result)) {
			try {
				JSONObject object = new JSONObject(result);
				int code = object.getInt("ret");
				switch (code) {
				case 0:
					JSONObject userInfo = object.getJSONObject("user_info");
					UserPreferences session = UserPreferences.getInstance(context);
					JSONObject device = userInfo.getJSONObject("device_info");
					session.setIpAddress(device.getString("ip"));
					JSONObject gls = userInfo.getJSONObject("gls");
					session.setGls(gls.getString("host"));
					session.setGlsPort(gls.getInt("port"));
					session.setPasswordSet(userInfo.getInt("is_set_password") == 1);
					// Without an id in user_info, the IP, GLS and password values stored above
					// stay saved, but the listener gets -106 with an empty message instead of
					// onShow.
					if(!userInfo.has("id")){
						callback.onMessage(-106,"");
					}else{
						session.setEmail(userInfo.getString("bind_email"));
						session.setPhone(userInfo.getString("bind_phone"));
						session.setDeviceId(device.getInt("id"));
						if (callback != null)
							callback.onShow();
					}
					break;
				// A server -106 is handled exactly like the default branch, passing the server's
				// msg through.
				case -106:
					if (callback != null)
						callback.onMessage(code, object.getString("msg"));
					break;
				default:
					if (callback != null)
						callback.onMessage(code, object.getString("msg"));
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if (callback != null)
					callback.onMessage(997, null);
			}
		} else {
			if (callback != null)
				callback.onMessage(998, null);
		}
	}
}
