/*
 * Handles the logout reply. On ret 0 it shows a toast, refreshes region status and blanks the
 * account, VIP and SVIP fields in UserPreferences. It then opens LoginActivity and finishes the
 * other tracked activities before clearing TellanorApplication.activityStack. Other codes are
 * shown with the server msg; unparsable JSON (997) and empty replies (998) go to NetErrorToaster.
 */
package cn.tellanor.client.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.tellanor.client.activities.TellanorApplication;
import cn.tellanor.client.activities.LoginActivity;
import cn.tellanor.client.activities.SecurityCenterActivity;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

final class LogoutCallback implements StringCallback2 {
	final Activity activity;
	final UserPreferences session;

	LogoutCallback(Activity activity, UserPreferences session) {
		this.activity = activity;
		this.session = session;
	}

	@Override
	public void onResult(String result) {
		if (result != null && !"".equals(result) && !"null".equals(result)) {
			try {
				JSONObject json = new JSONObject(result);
				int code = json.getInt("ret");
				switch (code) {
				case 0:
					GlToast.makeText(activity, R.string.exit_success,
							Toast.LENGTH_LONG).show();
					LineUpManager.getInstance().refreshRegionStatus();
					// Strings are reset to empty, levels, times and remaining days to 0, and both
					// expiry flags to true, so later readers see a logged-out, non-VIP user.
					session.setPhone("");
					session.setEmail("");
					session.setAvatar("");
					session.setUserId("");
					session.setVipLevel(0);
					session.setLoginToken("");
					session.setOpenId("");
					session.setVipValidTime(0L);
					session.setVipExpired(true);
					session.setVipExpire(true);
					session.setSvipValidTime(0L);
					session.setSvipLevel(0);
					session.setVipRemainDay(0);
					session.setSvipRemainDay(0);
					Intent intent = new Intent(activity, LoginActivity.class);
					activity.startActivity(intent);
					activity.finish();
					// Entries named LoginActivity and activities already finishing are skipped, so
					// a login screen in the stack is not closed here.
					for (String activityName : TellanorApplication.activityStack
							.keySet()) {
						Activity activityTemp = TellanorApplication.activityStack
								.get(activityName);
						if (!activityTemp.isFinishing()
								&& !activityName.equals(LoginActivity.class
										.getName())) {
							activityTemp.finish();
						}
					}
					// Clearing after the loop leaves the map empty, including the entries the loop
					// skipped.
					TellanorApplication.activityStack.clear();
					if (SecurityCenterActivity.class.getName().equals(
							activity.getClass().getName())) {
						Intent intent1 = new Intent(activity,
								LoginActivity.class);
						activity.startActivity(intent1);
					}
					break;
				default:
					new NetErrorToaster(activity, code, json.getString("msg"));
					break;
				}
			} catch (JSONException e) {
				new NetErrorToaster(activity, 997);
				e.printStackTrace();
			}
		} else {
			new NetErrorToaster(activity, 998);
		}
	}
}
