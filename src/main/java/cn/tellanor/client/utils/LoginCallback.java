/*
 * Handles the login reply. It first reports success or the failure code to GoogleAnalytics. On ret
 * 0 it copies the user_info fields into the UserPreferences session, initialises LineUpManager,
 * broadcasts the login token and reports the player level to UMGameAgent before calling onHide.
 * Other codes go to onStatusChanged with the server msg; unparsable JSON gives 1000 with "error"
 * and an empty reply gives 999. With a null StateListener the JSON is still parsed, but nothing is
 * stored, broadcast or reported.
 */
package cn.tellanor.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tellanor.clientcore.GoogleAnalytics;
import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginCallback implements StringCallback2 {
	final StateListener callback;
	final Context context;
	final UserPreferences session;

	LoginCallback(StateListener callback, Context context, UserPreferences session) {
		this.callback = callback;
		this.context = context;
		this.session = session;
	}

	@Override
	public void onResult(String result) {
		Logger2.log("登录返回值....." + result);
		if (result != null && !"".equals(result) && !"null".equals(result)) {
			try {
				JSONObject json = new JSONObject(result);
				int code = json.getInt("ret");
				if (callback != null) {
					if (code != 0) {
						// The context is cast to Activity for the event label, so a non-Activity
						// context throws ClassCastException, which the JSONException catch does
						// not handle.
						GoogleAnalytics
								.SendEvent(
										"Login",
										(new StringBuilder(
												"Login Faile Code:")).append(
												code).toString(), ((Activity) context)
												.getClass().getName(), 1);
					} else {
						GoogleAnalytics.SendEvent("Login", "Old Login Success",
								((Activity) context).getClass().getName(), 1);
					}
					if (code == 0) {
						// Required fields are read with get methods, so any missing one throws
						// JSONException, skips the remaining setters and reports 1000; fields
						// already set before the failure stay saved.
						JSONObject userInfo = json.getJSONObject("user_info");
						session.setUserId(userInfo.getString("id"));
						session.setPhone(userInfo.getString("bind_phone"));
						session.setEmail(userInfo.getString("bind_email"));
						session.setBean(userInfo.getInt("bean"));
						session.setGold(userInfo.getInt("gold"));
						session.setGiftCoin(userInfo.getInt("coin"));
						session.setVipLevel(userInfo.getInt("vip_level"));
						session.setNickname(userInfo.getString("nickname"));
						session.setAvatar(userInfo.getString("avatar"));
						session.setCurrExp(userInfo.getInt("curr_lvl_exp"));
						session.setExt(userInfo.getInt("next_lvl_exp"));
						session.setVipExpired(userInfo
								.getInt("is_vip_expire") == 1);
						// vip_remain_day has its own try block, so a non-integer value only skips
						// that field instead of failing the whole login.
						try {
							if (userInfo.has("vip_remain_day")) {
								session.setVipRemainDay(userInfo
										.getInt("vip_remain_day"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The presence of svip_level also gates svip_valid_time and
						// is_svip_expire, and those two then become required.
						if (userInfo.has("svip_level")) {
							session.setSvipLevel(userInfo.getInt("svip_level"));
							session.setSvipValidTime(userInfo
									.getLong("svip_valid_time"));
							session.setVipExpire(userInfo
									.getInt("is_svip_expire") == 1);
						}
						if (userInfo.has("svip_remain_day")) {
							session.setSvipRemainDay(userInfo
									.getInt("svip_remain_day"));
						}
						session.setPasswordSet(userInfo.getInt("is_set_password") == 1);
						session.setVipLevel(userInfo.getInt("vip_level"));
						session.setLevel(userInfo.getInt("level"));
						session.setVipValidTime(userInfo
								.getLong("vip_valid_time"));
						session.setExp(userInfo.getInt("exp"));
						JSONObject device = userInfo
								.getJSONObject("device_info");
						// The login token comes from device_info rather than from user_info
						// itself; the broadcast below reads it back through readLoginToken.
						session.setLoginToken(device.getString("login_token"));
						if (userInfo.has("wechat_unionid")) {
							session.setOpenId(userInfo
									.getString("wechat_unionid"));
						}
						if (userInfo.has("wechat_bind_res")) {
							String str = userInfo
									.getString("wechat_bind_res");
							// A non-empty wechat_bind_res is shown to the user as a toast and is
							// not stored.
							if (str != null && !"".equals(str)) {
								GlToast.makeText(context, str, Toast.LENGTH_LONG).show();
							}
						}
						if (userInfo.has("wechat_nickname"))
							session.setWxNickname(userInfo
									.getString("wechat_nickname"));
						if (userInfo.has("is_follow_wechat"))
							session.setWxFollow(userInfo
									.getInt("is_follow_wechat") == 1);
						// LineUpManager is initialised only after all session fields are written;
						// the exit_client broadcast carries this package name and the token.
						LineUpManager.getInstance().init(context);
						Intent intent = new Intent("exit_client.cn.tellanor.client");
						intent.putExtra("package_name", context.getPackageName());
						intent.putExtra("logintoken", session.readLoginToken());
						context.sendBroadcast(intent);
						UMGameAgent.setPlayerLevel(session.getLevel());
						// onHide fires last, after all session writes, the broadcast and the level
						// report.
						callback.onHide();
					} else {
						callback.onStatusChanged(code, json.getString("msg"));
					}
				}
			} catch (JSONException e) {
				if (callback != null)
					callback.onStatusChanged(1000, "error");
				e.printStackTrace();
			}
		} else if (callback != null) {
			callback.onStatusChanged(999, null);
		}
	}
}
