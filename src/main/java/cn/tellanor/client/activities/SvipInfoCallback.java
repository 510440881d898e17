/*
 * Handles the SVIP info reply. On ret 0 it parses two charge point arrays from vip_info into the
 * static GameActivity lists and opens the SVIP purchase dialog. Other ret values show the server
 * message. Empty replies give error code 998 and JSON errors give 997.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.VipInfoEntity;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SvipInfoCallback implements  StringCallback2 {
    final GameActivity activity;
    SvipInfoCallback(GameActivity activity) {
        this.activity= activity;
    }
    @Override
    public void onResult(String result) {
        if (result != null && !"".equals(result) && !"null".equals(result)) {

            try {
                JSONObject jb = new JSONObject(result);
                int ret = jb.getInt("ret");
                switch (ret) {
                    case 0:
                        // svip_chargepoint_arr becomes mSvipList and update_vip_chargepoint_arr
                        // becomes mUpdateSvip. Both are parsed before ShowBuySvipDialog runs, so
                        // the dialog reads the new lists.
                        JSONArray vip_info = jb.getJSONObject("vip_info")
                                .getJSONArray("svip_chargepoint_arr");
                        GameActivity.mUpdateSvip = com.alibaba.fastjson.JSON.parseArray(jb
                                .getJSONObject("vip_info")
                                .getJSONArray("update_vip_chargepoint_arr")
                                .toString(), VipInfoEntity.class);
                        GameActivity.mSvipList = com.alibaba.fastjson.JSON.parseArray(vip_info.toString(),
                                VipInfoEntity.class);

                        activity.ShowBuySvipDialog();

                        break;

                    // Any nonzero ret is shown together with the server's msg text.
                    default:

                        new NetErrorToaster(activity, ret,
                                jb.getString("msg"));

                        break;
                }
            } catch (JSONException e) {
                // A missing vip_info object, a missing array or a missing msg key also ends here.
                new NetErrorToaster(activity, 997);
                e.printStackTrace();
            }
        } else {
            new NetErrorToaster(activity, 998);
        }
    }
}
