/*
 * Handles the server reply to a save deletion on SaveActivity. Success shows a toast and reloads
 * the screen through initCommon, and every failure is reported through NetErrorToaster.
 */
package cn.tellanor.client.activities;

import android.widget.Toast;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除存档响应处理
 */
class SaveDeleteResponseHandler implements StringCallback2 {
    
    final SaveActivity  activity;

    SaveDeleteResponseHandler(SaveActivity saveActivity) {
        activity = saveActivity;
    }

    @Override
    public void onResult(String response) {
        Logger2.log("删除存档返回值==>"+response);
        // A null or empty reply is reported with the fixed code 998.
        if (response == null || "".equals(response) || "".equals(response)) {
            new NetErrorToaster(activity, 998);
            return;
        }
        try {
            JSONObject obj = new JSONObject(response);
            int result = obj.getInt("ret");
            // A ret of 0 means success, and any other value is shown together with the server's
            // own msg text.
            switch (result) {
            case 0:
                GlToast.makeText(activity, R.string.del_save_success, Toast.LENGTH_LONG).show();
                activity.initCommon();
                break;

            default:
                new NetErrorToaster(activity, result, obj.getString("msg"));
                break;
            }
        } catch (JSONException e) {
            // Unparseable JSON, or a reply missing ret or msg, is reported with code 997 instead.
            new NetErrorToaster(activity, 997);
            e.printStackTrace();
        }

    }

}
