/*
 * Handles the PID logo lookup for WelcomeBaseActivity: on ret 0 with a "pid_logo" object holding
 * "logo_url", it stores that URL in pidLogoUrl, and in every case it then calls showPidLogo once.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.StringCallback2;

import org.json.JSONException;
import org.json.JSONObject;

class PidLogoCallback implements StringCallback2 {
    final WelcomeBaseActivity activity;

    PidLogoCallback(WelcomeBaseActivity welcomeBaseActivity) {
        this.activity = welcomeBaseActivity;
    }

    @Override
    public void onResult(String result) {
        Logger2.log("PID LOG=>" + result);
        // An empty reply skips parsing and shows the logo with whatever pidLogoUrl already holds.
        if (result == null || "".equals(result) || "null".equals(result)) {
            this.activity.showPidLogo();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            int ret = jsonObject.getInt("ret");

            if (ret == 0) {
                jsonObject = jsonObject.getJSONObject("pid_logo");
                if (jsonObject.has("logo_url")) {
                    this.activity.pidLogoUrl = jsonObject.getString("logo_url");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            this.activity.showPidLogo();
        }
    }
}
