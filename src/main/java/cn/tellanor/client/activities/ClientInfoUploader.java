/*
 * When notified of a data change, builds a request describing this client and the four gamepad
 * slots in KeyMapper.gamePads and sends it in the background to the configured host URL. The
 * parameters carry the version code and name, channel, stored auth token and device UUID, plus
 * URL-encoded pad names and a combined description. The reply goes to ClientInfoUploadCallback,
 * which only logs it.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.UserPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.tsz.afinal.http.AjaxParams;

class ClientInfoUploader implements DataRefreshCallback {
    final WelcomeBaseActivity activity;

    ClientInfoUploader(WelcomeBaseActivity welcomeBaseActivity) {
        this.activity = welcomeBaseActivity;
    }

    @Override
    public void onDataChanged() {
        int clientVerCode = AppUtils.getVersionCode(this.activity);
        String clientVerName = AppUtils.getVersionName(this.activity);
        String clientPid = AppUtils2.getChannel(this.activity);
        AjaxParams params = new AjaxParams();
        params.put("m", "Anony");
        params.put("a", "accept_client_result");
        // The version code is sent as its decimal string, e.g. 12 becomes "12".
        params.put("client_ver", clientVerCode + "");
        params.put("client_name", clientVerName);
        params.put("logintoken", UserPreferences.getInstance(this.activity).getAuthToken());
        params.put("device_uuid", UserPreferences.getInstance(this.activity).getDeviceUuid());
        try {
            params.put("client_pid", URLEncoder.encode(clientPid, "UTF-8"));
            // Indexes 0 to 3 are read directly, so KeyMapper.gamePads needs at least four non-null
            // entries or this throws.
            params.put("p1", URLEncoder.encode(KeyMapper.gamePads[0].getDeviceName(), "UTF-8"));
            params.put("p2", URLEncoder.encode(KeyMapper.gamePads[1].getDeviceName(), "UTF-8"));
            params.put("p3", URLEncoder.encode(KeyMapper.gamePads[2].getDeviceName(), "UTF-8"));
            params.put("p4", URLEncoder.encode(KeyMapper.gamePads[3].getDeviceName(), "UTF-8"));
            String desc = "";
            // Each pad's toString() is wrapped in braces and joined in slot order, e.g.
            // {A}{B}{C}{D}, then encoded as one value.
            desc = desc + "{" + KeyMapper.gamePads[0].toString() + "}";
            desc = desc + "{" + KeyMapper.gamePads[1].toString() + "}";
            desc = desc + "{" + KeyMapper.gamePads[2].toString() + "}";
            desc = desc + "{" + KeyMapper.gamePads[3].toString() + "}";
            params.put("desc", URLEncoder.encode(desc, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        new HttpRequestTask(this.activity, ConStantUrl.getInstance(this.activity).getHostUrl(), params, false, new ClientInfoUploadCallback(this)).execute(new String[0]);
    }
}
