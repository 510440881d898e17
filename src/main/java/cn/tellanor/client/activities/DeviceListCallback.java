/*
 * Handles the device-list reply for DeviceListActivity: on ret 0 it parses the "devices" array
 * with fastjson into DeviceEntity objects, stores them on the activity and hands them to its
 * adapter; other outcomes show a NetErrorToaster.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.DeviceEntity;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceListCallback implements StringCallback2 {
    final DeviceListActivity activity;

    DeviceListCallback(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    @Override
    public void onResult(String result) {
        // A null, empty or literal "null" reply is reported with code 998.
        if (result == null || "".equals(result) || "null".equals(result)) {
            new NetErrorToaster(this.activity, 998);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            int ret = jsonObject.getInt("ret");

            switch (ret) {
                case 0:
                    this.activity.devices = JSON.parseArray(jsonObject.getJSONArray("devices").toString(), DeviceEntity.class);
                    this.activity.deviceAdapter.setmList(this.activity.devices);
                    return;
                default:
                    // Server-side errors show the returned ret code with the server's msg text.
                    new NetErrorToaster(this.activity, ret, jsonObject.getString("msg"));
                    return;
            }
        } catch (JSONException e) {
            new NetErrorToaster(this.activity, 997);
            e.printStackTrace();
        }
    }
}
