/*
 * Click handler that closes the dialog and then opens a purchase screen, choosing which screen by
 * whether startup has finished.
 */
package cn.tellanor.client.utils;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.activities.BuyVipActivity;
import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.activities.WelcomeBaseActivity;

class BuyVipClickListener2 implements View.OnClickListener {
    final AppDialog dialog;

    BuyVipClickListener2(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first still leaves dialog.context usable for the launches below.
        this.dialog.dismiss();
        Intent intent;
        // Before startup completes, the plain VIP screen opens; afterwards the recharge screen
        // opens with is_Single set to true.
        if (!WelcomeBaseActivity.isStartupDone) {
            this.dialog.context.startActivity(new Intent(this.dialog.context, BuyVipActivity.class));
        } else {
            intent = new Intent(this.dialog.context, RechargeableActivity.class);
            intent.putExtra("is_Single", true);
            this.dialog.context.startActivity(intent);
        }
    }
}
