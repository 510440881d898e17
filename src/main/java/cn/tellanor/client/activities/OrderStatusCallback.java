/*
 * Processes the JSON reply to an order-status query. On ret 0 it broadcasts the order id and
 * stores the returned gold, bean and coin balances. If the order's status is 1, it also reports
 * the payment to analytics and moves on; any other status shows an unpaid toast. Errors and empty
 * replies go to NetErrorToaster.
 */
package cn.tellanor.client.activities;

import android.content.Intent;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONException;
import org.json.JSONObject;

class OrderStatusCallback implements StringCallback2 {

    final cn.tellanor.client.activities.RechargeableActivity activity;
    final String orderId;

    OrderStatusCallback(cn.tellanor.client.activities.RechargeableActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onResult(String response) {
        Logger2.log("帐单状态===>" + response);
        // An empty string or the literal text "null" counts as no reply and reports code 998.
        if(response != null && !"".equals(response) && !"null".equals(response)) {
            try {
                JSONObject json = new JSONObject(response);
                int ret = json.getInt("ret");
                if(ret == 0) {
                    // The broadcast goes out before the status is checked, so its receivers hear
                    // of every ret 0 reply, paid or not; it uses the order_id key that
                    // PaySuccessReceiver reads.
                    Intent intent = new Intent("webview_paysuccess_action");
                    intent.putExtra("order_id", this.orderId);
                    this.activity.sendBroadcast(intent);
                    JSONObject order = json.getJSONObject("order");
                    // Balances are saved whenever ret is 0, whatever the order status is.
                    UserPreferences preferences = UserPreferences.getInstance(this.activity);
                    preferences.setGold(order.getInt("gold"));
                    preferences.setBean(order.getInt("bean"));
                    preferences.setGiftCoin(order.getInt("coin"));
                    int status = order.getInt("status");
                    if(status == 1) {
                        int rmb = order.getInt("rmb");
                        double money = (double)rmb;
                        // Example: rmb 6 gives money 6.0 and coins 600.0.
                        double coins = (double)((float)rmb * 100.0F);

                        // Only a missing or non-integer payment_type is caught here, so the page
                        // change below still runs.
                        try {
                            UMGameAgent.pay(money, coins, order.getInt("payment_type"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Before startup has finished, the activity switches to page 2 instead of
                        // closing.
                        if(!WelcomeBaseActivity.isStartupDone) {
                            this.activity.showPage(2);
                        } else {
                            this.activity.finish();
                        }
                    } else {
                        GlToast.makeText(this.activity, R.string.unpaycomplete, 1).show();
                    }
                } else {
                    new NetErrorToaster(this.activity, ret, json.getString("msg"));
                }
            } catch (JSONException e) {
                // Any malformed field in the reply lands here and reports code 997.
                new NetErrorToaster(this.activity, 997);
                e.printStackTrace();
            }

        } else {
            new NetErrorToaster(this.activity, 998);
        }
    }
}
