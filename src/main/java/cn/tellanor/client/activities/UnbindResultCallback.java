package cn.tellanor.client.activities;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

class UnbindResultCallback implements StringCallback2 {
    final DeviceListActivity activity;

    UnbindResultCallback(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    @Override
    public void onResult(String result) {
        if (result == null || "".equals(result) || "null".equals(result)) {
            new NetErrorToaster(this.activity, 998);
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            int ret = obj.getInt("ret");
            switch (ret) {
                case 0:
                    GlToast.makeText(this.activity, R.string.unbind_success, 1).show();
                    this.activity.devices.remove(this.activity.selectedIndex);
                    this.activity.deviceAdapter.setmList(this.activity.devices);
                    return;
                default:
                    new NetErrorToaster(this.activity, ret, obj.getString("msg"));
                    return;
            }
        } catch (JSONException e) {
            new NetErrorToaster(this.activity, 997);
            e.printStackTrace();
        }
    }
}
