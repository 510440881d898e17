/*
 * Opens RechargeableActivity when the recharge action fires, passing page_flag 1 and
 * phone_card_recharge false as extras.
 */
package cn.tellanor.client.activities;

import android.content.Intent;

import cn.tellanor.client.charge.ActionCallback;

class MessageRechargeListener implements ActionCallback {
   final MessageActivity activity;

   MessageRechargeListener(MessageActivity activity) {
      super();
      this.activity = activity;
   }

   public void onAction() {
      Intent intent = new Intent(this.activity, RechargeableActivity.class);
      intent.putExtra("page_flag", 1);
      intent.putExtra("phone_card_recharge", false);
      this.activity.startActivity(intent);
   }
}
