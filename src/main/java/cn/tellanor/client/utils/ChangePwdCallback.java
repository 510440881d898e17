/*
 * Handles the server's JSON reply to a password change. When "ret" is 0 it shows a success toast,
 * copies the returned user_info fields into UserPreferences, saves the login token if present and
 * finishes the hosting Activity. A non-zero ret shows the server's msg through NetErrorToaster.
 * Unparseable JSON gives code 997, and a null, "null" or empty reply gives code 998. The context
 * must be an Activity because it is cast to one.
 */
package cn.tellanor.client.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

final class ChangePwdCallback implements StringCallback2
{

	
	final Context context;
	final UserPreferences userStore;
	ChangePwdCallback(Context context,UserPreferences userStore)
	{
		this.context = context;
		this.userStore = userStore;
	}
	@Override
	public void onResult(String result)
	{
		Logger2.log("返回值。。。。"+result);
		JSONObject object;
		// The literal text "null" counts as no reply, just like a real null or an empty string.
		if (result != null && !"null".equals(result) && !"".equals(result))
		{
			try
			{
				object = new JSONObject(result);
				// A missing or non-numeric "ret" throws JSONException and ends in the 997 toast.
				int ret = object.getInt("ret");
				if (ret == 0)
				{
					GlToast.makeText(context, R.string.change_pwd_success, Toast.LENGTH_LONG).show();
					// Fields are stored one at a time, so a missing key part way through leaves
					// the earlier setters applied. It then jumps to the 997 toast without
					// finishing the Activity, although the success toast has already been shown.
					JSONObject userInfo = object.getJSONObject("user_info");
					userStore.setUserId(userInfo.getString("id"));
					userStore.setPhone(userInfo.getString("bind_phone"));
					userStore.setEmail(userInfo.getString("bind_email"));
					// 游币
					userStore.setBean(userInfo.getInt("bean"));
					// 鱼元
					userStore.setGold(userInfo.getInt("gold"));
					// 礼品币
					userStore.setGiftCoin(userInfo.getInt("coin"));
					// vip等级
					userStore.setVipLevel(userInfo.getInt("vip_level"));
					// 用户昵称
					userStore.setNickname(userInfo.getString("nickname"));
					// 用户头像
					userStore.setAvatar(userInfo.getString("avatar"));

					userStore.setCurrExp(userInfo.getInt("curr_lvl_exp"));
					userStore.setExt(userInfo.getInt("next_lvl_exp"));
					// Only the value 1 maps to true; any other number maps to false.
					userStore.setVipExpired(userInfo.getInt("is_vip_expire") == 1 ? true : false);
					userStore.setPasswordSet(userInfo.getInt("is_set_password") == 1 ? true : false);
					userStore.setVipLevel(userInfo.getInt("vip_level"));
					userStore.setLevel(userInfo.getInt("level"));
					userStore.setVipValidTime(userInfo.getLong("vip_valid_time"));
					userStore.setExp(userInfo.getInt("exp"));
					// wechat_unionid is optional; when it is absent the open id setter is not
					// called.
					if (userInfo.has("wechat_unionid"))
					{
						userStore.setOpenId(userInfo.getString("wechat_unionid"));
					}

					JSONObject device_info = userInfo.getJSONObject("device_info");
					// 用户的登陆令牌
					if (device_info.has("login_token"))
					{
						// The token is passed to both setters only when device_info carries
						// login_token; otherwise neither is called.
						userStore.setLoginToken(device_info.getString("login_token"));
						userStore.storeLoginToken(device_info.getString("login_token"));
					}

					((Activity) context).finish();
				} else
				{
					new NetErrorToaster(context, ret, object.getString("msg"));
				}

			} catch (JSONException e)
			{
				new NetErrorToaster(context,997);
				e.printStackTrace();
			}
		} else
		{
			new NetErrorToaster(context,998);
		}
	}
}
