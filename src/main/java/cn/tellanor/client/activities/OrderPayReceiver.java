/*
 * Closes the payment QR dialog when a broadcast's order_id equals GameActivity.mOrderID. A
 * broadcast for another order, or one that arrives when the dialog is null or hidden, changes
 * nothing.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderPayReceiver extends BroadcastReceiver {
    final GameActivity activity;
    OrderPayReceiver(GameActivity activity) {
        this.activity= activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getStringExtra("order_id").equals(activity.mOrderID)
                && activity.mQrDialog != null && activity.mQrDialog.isShowing()) {
            activity.mQrDialog.dismiss();
        }
    }
}
