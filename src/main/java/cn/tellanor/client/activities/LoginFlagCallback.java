/*
 * Handles a server reply for WelcomeBaseActivity by setting the report flag in UserPreferences to
 * true only when the reply parses as JSON with ret 0; empty, "null" or unparsable replies leave
 * the flag unchanged.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.client.utils.UserPreferences;

import org.json.JSONObject;

class LoginFlagCallback implements StringCallback2 {
    final WelcomeBaseActivity activity;

    LoginFlagCallback(WelcomeBaseActivity welcomeBaseActivity) {
        this.activity = welcomeBaseActivity;
    }

    @Override
    public void onResult(String result) {
        if (!(result == null || "null".equals(result) || "".equals(result))) {
            try {
                if (new JSONObject(result).getInt("ret") == 0) {
                    UserPreferences.getInstance(this.activity).setReport(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
