/*
 * Broadcast receiver that reads the boolean iswxpay extra, false when absent, and passes it to the
 * boolean overload of queryOrderStatus, unlike the order-id form used by PaySuccessReceiver.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WxPayReceiver extends BroadcastReceiver {

    final cn.tellanor.client.activities.RechargeableActivity activity;

    WxPayReceiver(RechargeableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isWxPay = intent.getBooleanExtra("iswxpay", false);
        this.activity.queryOrderStatus(isWxPay);
    }
}
