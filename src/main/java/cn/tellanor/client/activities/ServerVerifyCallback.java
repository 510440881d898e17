/*
 * Handles the server verification reply during startup. With ret 0 it parses the "region" object
 * into a ServerEntity; if that server has status 1 and a level no higher than the user's, it
 * updates the stored server row and settings and starts a latency test on a new thread. Other
 * parsed replies set startup stage 1 and continue startup; empty or malformed replies only show a
 * NetErrorToaster.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.DbHolder;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

class ServerVerifyCallback implements StringCallback2 {
    final WelcomeBaseActivity activity;

    ServerVerifyCallback(WelcomeBaseActivity welcomeBaseActivity) {
        this.activity = welcomeBaseActivity;
    }

    @Override
    public void onResult(String result) {
        Logger2.log("验证服务器返回值.." + result);
        if (result == null || "".equals(result) || "null".equals(result)) {
            new NetErrorToaster(this.activity, 998);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            int ret = jsonObject.getInt("ret");
            if (ret == 0) {
                ServerEntity mainServer = JSON.parseObject(jsonObject.getJSONObject("region").toString(), ServerEntity.class);
                // e.g. a level 3 server is accepted for a user at level 3 or above and rejected
                // for level 2.
                if (mainServer.getStatus() == 1 && mainServer.getLevel() <= this.activity.settings.getLevel()) {
                    Logger2.log("更新服务器选区信息");
                    // Updates the row whose id equals the previously selected server, before
                    // settings switch to the new id.
                    DbHolder.getInstance(this.activity).update(mainServer, "id='" + this.activity.settings.getSelectServer() + "'");
                    this.activity.settings.setGsmPort(mainServer.getGsm_port());
                    this.activity.settings.setGsm(mainServer.getGsm_addr());
                    this.activity.settings.setSelectServer(mainServer.getId());
                    this.activity.settings.setSelectServerName(mainServer.getName());
                    // The measurement runs on its own thread, not on the thread delivering this
                    // callback.
                    new Thread(new SpeedTestRunnable(this, mainServer)).start();
                    return;
                }
                this.activity.setStartupStage(1);
                this.activity.continueStartup();
                return;
            }
            this.activity.setStartupStage(1);
            this.activity.continueStartup();
        } catch (JSONException e) {
            new NetErrorToaster(this.activity, 997);
            e.printStackTrace();
        }
    }
}
