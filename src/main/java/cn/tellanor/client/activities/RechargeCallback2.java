/*
 * Handles the recharge reply for ConversionActivity. On ret 0 it shows a success toast, stores the
 * coin value of the first "account" entry as gift coin, and routes onward: to RegisterActivity
 * when both email and account ID are empty, to SelectServerActivity when no server is selected,
 * otherwise to MainActivityN, finishing this activity in each case. Other ret values and bad
 * replies go to NetErrorToaster.
 */
package cn.tellanor.client.activities;

import android.content.Intent;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeCallback2 implements StringCallback2 {
    final ConversionActivity activity;

    RechargeCallback2(ConversionActivity conversionActivity) {
        this.activity = conversionActivity;
    }

    @Override
    public void onResult(String result) {
        Logger2.log("充值返回值 =>" + result);
        // Null, empty or literal "null" replies use code 998, as in the other reply callbacks.
        if (result == null || "null".equals(result) || "".equals(result)) {
            new NetErrorToaster(this.activity, 998);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    GlToast.makeText(this.activity, R.string.recarge_success, 1).show();
                    // Throws JSONException, caught below, if "account" is missing or empty or
                    // lacks "coin".
                    this.activity.userHelper.setGiftCoin(jsonObject.getJSONArray("account").getJSONObject(0).getInt("coin"));
                    if ("".equals(this.activity.userHelper.getEmail()) &&
                            "".equals(this.activity.userHelper.getAccountId())) {
                        Intent intent = new Intent(this.activity, RegisterActivity.class);
                        this.activity.startActivity(intent);
                        this.activity.finish();
                    } else if (this.activity.userHelper.getSelectServer() < 0) {
                        Intent intent = new Intent(this.activity, SelectServerActivity.class);
                        this.activity.startActivity(intent);
                        this.activity.finish();
                    } else {
                        Intent intent = new Intent(this.activity, MainActivityN.class);
                        this.activity.startActivity(intent);
                        this.activity.finish();
                    }
                    return;
                }
                new NetErrorToaster(this.activity, ret, jsonObject.getString("msg"));
            } catch (JSONException e) {
                new NetErrorToaster(this.activity, 997);
                e.printStackTrace();
            }
        }
    }
}
