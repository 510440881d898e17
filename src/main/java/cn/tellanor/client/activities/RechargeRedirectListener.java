/*
 * Opens RechargeableActivity from MessageActivity with page_flag 1 and phone_card_recharge false,
 * the same extras MessageRechargeListener sends.
 */
package cn.tellanor.client.activities;

import android.content.Intent;

import cn.tellanor.client.charge.ActionCallback;

class RechargeRedirectListener implements ActionCallback {
    final MessageActivity activity;

    RechargeRedirectListener(MessageActivity activity) {
        super();
        this.activity = activity;
    }

    public void onAction() {
        Intent intent = new Intent(activity, RechargeableActivity.class);
        intent.putExtra("page_flag", 1);
        intent.putExtra("phone_card_recharge", false);
        activity.startActivity(intent);
    }
}
