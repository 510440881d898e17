/*
 * Handles the server's reply to a device-rename request. An empty reply, a JSON reply with a
 * nonzero ret, or an unparseable reply each raise an error toast through NetErrorToaster on the
 * parent's activity. A ret of 0 shows a success toast and reloads the device list.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

class RenameResultCallback implements StringCallback2 {
    final RenameDeviceListener parent;

    RenameResultCallback(RenameDeviceListener renameDeviceCallback) {
        this.parent = renameDeviceCallback;
    }

    @Override
    public void onResult(String result) {
        Logger2.log("更改设备名称返回值..." + result);
        // The literal text "null" counts as a missing reply; codes 998 and 997 separate this empty
        // case from the parse failure below.
        if (result == null || "null".equals(result) || "".equals(result)) {
            new NetErrorToaster(this.parent.activity, 998);
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            int ret = obj.getInt("ret");
            if (ret == 0) {
                GlToast.makeText(this.parent.activity, R.string.change_device_name_success_tips, 1).show();
                this.parent.activity.loadDeviceList();
                return;
            }
            new NetErrorToaster(this.parent.activity, ret, obj.getString("msg"));
        } catch (JSONException e) {
            new NetErrorToaster(this.parent.activity, 997);
            e.printStackTrace();
        }
    }
}
