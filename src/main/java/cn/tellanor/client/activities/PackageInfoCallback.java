/*
 * Parses the package-info reply. On ret 0 the "pack" object is mapped with fastjson into a
 * PackageItemEntity, stored as the activity's packageItem, and the view is refreshed; any other
 * code shows the server message.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.PackageItemEntity;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

class PackageInfoCallback implements StringCallback2 {

    final cn.tellanor.client.activities.PackageActivity activity;

    PackageInfoCallback(cn.tellanor.client.activities.PackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String response) {
        if(response != null && !"".equals(response) && !"null".equals(response)) {
            try {
                JSONObject json = new JSONObject(response);
                int ret = json.getInt("ret");
                switch(ret) {
                    case 0:
                        JSONObject pack = json.getJSONObject("pack");
                        // packageItem is what the charge-point click handler and the purchase
                        // callback later read, so it must be set before updateView runs.
                        this.activity.packageItem = JSON.parseObject(pack.toString(), PackageItemEntity.class);
                        this.activity.updateView();
                        break;
                    default:
                        new NetErrorToaster(this.activity, ret, json.getString("msg"));
                }
            } catch (JSONException e) {
                // A missing field or bad JSON reports 997; an empty or "null" reply reports 998.
                new NetErrorToaster(this.activity, 997);
                e.printStackTrace();
            }

        } else {
            new NetErrorToaster(this.activity, 998);
        }
    }
}
