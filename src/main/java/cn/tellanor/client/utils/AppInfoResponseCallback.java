package cn.tellanor.client.utils;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import org.json.JSONException;
import org.json.JSONObject;

class AppInfoResponseCallback implements StringCallback2 {
    final XiaomiPayHelper owner;

    AppInfoResponseCallback(XiaomiPayHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        Logger2.log("获取小米INFO返回值==》" + result);
        if (result == null || "null".equals(result) || "".equals(result)) {
            new NetErrorToaster(owner.activity, 998);
            return;
        }
        try {
            JSONObject map = new JSONObject(result);
            int ret = map.getInt("ret");
            if (ret == 0) {
                JSONObject config = map.getJSONObject("xiaomi_config");
                String appId = config.getString("appid");
                String appKey = config.getString("appkey");
                XiaomiPayHelper.appInfo = new MiAppInfo();
                XiaomiPayHelper.appInfo.a(appId);
                XiaomiPayHelper.appInfo.b(appKey);
                com.xiaomi.gamecenter.sdk.e.a(owner.activity, XiaomiPayHelper.appInfo);
                if (!XiaomiPayHelper.sdkInitialized) {
                    com.xiaomi.gamecenter.sdk.e.a().a(owner.activity, owner);
                } else {
                    owner.launchPayment();
                }
            } else {
                String message = map.getString("msg");
                new NetErrorToaster(owner.activity, ret, message);
            }
        } catch (JSONException e) {
            new NetErrorToaster(owner.activity, 997);
            e.printStackTrace();
        }
    }
}
