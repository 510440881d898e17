/*
 * Handles the reply to XiaomiPayFragment.requestXiaomiAppInfo. A null, empty or "null" reply
 * toasts 998 and returns early, a non-zero ret toasts the server msg, and JSON errors toast 997.
 * On success it builds the static XiaomiPayFragment.appInfo from xiaomi_config's appid and appkey
 * and passes it to com.xiaomi.gamecenter.sdk.e.a with the activity. It calls e.a().a with the
 * fragment only while sdkInitialized is false.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import org.json.JSONException;
import org.json.JSONObject;

class XiaomiAppInfoCallback implements StringCallback2 {
    final XiaomiPayFragment fragment;
    XiaomiAppInfoCallback(XiaomiPayFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        Logger2.log("获取小米INFO返回值==》" + result);
        if (result == null || "null".equals(result) || "".equals(result)) {
            new NetErrorToaster(fragment.getActivity(), 998);
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            int ret = obj.getInt("ret");
            if (ret == 0) {
                JSONObject xiaomiObj = obj.getJSONObject("xiaomi_config");
                String mAppId = xiaomiObj.getString("appid");
                String mAppKey = xiaomiObj.getString("appkey");
                // appInfo is static, so once it is set here requestXiaomiAppInfo sends no further
                // requests, for this or any later XiaomiPayFragment.
                XiaomiPayFragment.appInfo = new MiAppInfo();
                XiaomiPayFragment.appInfo.a(mAppId);
                XiaomiPayFragment.appInfo.b(mAppKey);
                com.xiaomi.gamecenter.sdk.e.a(fragment.getActivity(), XiaomiPayFragment.appInfo);
                if (!XiaomiPayFragment.sdkInitialized) {
                    com.xiaomi.gamecenter.sdk.e.a().a(fragment.getActivity(), fragment);
                }
            } else {
                new NetErrorToaster(fragment.getActivity(), ret, obj.getString("msg"));
            }

        } catch (JSONException e) {
            new NetErrorToaster(fragment.getActivity(), 997);
            e.printStackTrace();
        }
    }
}
