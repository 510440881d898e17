/*
 * Broadcast receiver that reads the order_id extra from the intent and asks the activity to query
 * that order's status; if the extra is missing, null is passed on.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PaySuccessReceiver extends BroadcastReceiver {

    final cn.tellanor.client.activities.RechargeableActivity activity;

    PaySuccessReceiver(cn.tellanor.client.activities.RechargeableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String orderId = intent.getStringExtra("order_id");
        this.activity.queryOrderStatus(orderId);
    }
}
