package cn.tellanor.client.activities;

import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 版本检查的回调：显示最新版本的说明，有新版本时可升级
 */
class VersionCheckCallback implements StringCallback2 {
    final VersionActivity activity;

    VersionCheckCallback(VersionActivity versionActivity) {
        this.activity = versionActivity;
    }

    @Override
    public void onResult(String result) {
        if (result == null || "".equals(result) || "null".equals(result)) {
            new NetErrorToaster(this.activity, 998);
            return;
        }
        try {
            JSONObject json = JSON.parseObject(result);
            int ret = json.getIntValue("ret");
            if (ret != 0) {
                new NetErrorToaster(this.activity, ret, json.getString("msg"));
                return;
            }
            JSONObject ver = json.getJSONObject("ver");
            JSONObject latest = ver.getJSONObject("latest");
            this.activity.newVersion = latest.getString("name");
            this.activity.updateType = latest.getIntValue("force_update");
            this.activity.versionStore.putString("app_url", latest.getString("url"));
            if (this.activity.updateType != 2) { // 2 = 强制升级, 下载后直接安装
                this.activity.versionStore.putString(latest.getString("url"), latest.getString("desc"));
            }
            if (latest.containsKey("md5")) {
                this.activity.versionStore.putString("app_md5", latest.getString("md5"));
            }
            this.activity.versionStore.commit();
            if (latest.getIntValue("ver") > AppUtils.getVersionCode(this.activity)) {
                this.activity.updateMessage = latest.getString("desc");
                this.activity.updateButton.setText(R.string.now_update_vip_lab);
            } else {
                this.activity.updateMessage = ver.getJSONObject("current").getString("desc");
                this.activity.updateButton.setText(R.string.no_update);
            }
            this.activity.versionTipsTv.setText(this.activity.updateMessage);
            this.activity.updateButton.setOnClickListener(this.activity);
        } catch (Exception e) {
            e.printStackTrace();
            new NetErrorToaster(this.activity, 997);
        }
    }
}
