/*
 * Turns the app's context and device details into a JSON request string. It rebuilds the fields on
 * each call, then adds a fixed tag.
 */
package com.game.sdk.message;

import android.content.Context;

import com.game.sdk.GameSdk;
import com.transfer.crypto.AppInfo;
import com.transfer.crypto.DeviceUtil;
import com.transfer.crypto.Logger2;
import com.transfer.config.AppInfo2;
import com.transfer.download.DeviceIdProvider;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestBuilder {
    private Logger2 logger = Logger2.getLogger(RequestBuilder.class
            .getName());

    /**
     * Runs once per instance when the builder is created, reading GameSdk's context at that
     * moment.
     */
    private String deviceInfo = new DeviceIdProvider(GameSdk
            .getInstance().getAppContext()).getDeviceId(GameSdk
            .getInstance().getAppContext());

    /**
     * 一次性创建所有的请求参数
     */
    private JSONObject buildParams() throws JSONException {
        // Every request rereads the IMEI, UDID and game version from the context, so the values
        // are never cached between calls.
        Context context = GameSdk.getInstance().getAppContext();
        String imei = AppInfo.getImei(context);
        String udid = DeviceUtil.getUdid(context);
        JSONObject json = new JSONObject();
        json.put("udid", udid);
        json.put("version", "1.0");
        json.put("game_version", AppInfo.getGameVersion(context));
        json.put("ua", android.os.Build.MODEL); // 手机型号
        json.put("os", "android" + android.os.Build.VERSION.RELEASE);
        json.put("os_version", android.os.Build.VERSION.SDK_INT);
        json.put("imei", imei);
        // The appid and appkey come from AppInfo2's static fields.
        json.put("appid", AppInfo2.appId);
        json.put("appkey", AppInfo2.appKey);
        return json;
    }

    public String toRequestString() {
        String result = null;
        try {
            JSONObject json = buildParams();
            // The tag is stored as the string "100", not as a number.
            json.put("tag", String.valueOf(100));
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.debug(e.toString());
        }
        // If any put throws JSONException, the exception is logged and null is returned.
        return result;
    }

}
