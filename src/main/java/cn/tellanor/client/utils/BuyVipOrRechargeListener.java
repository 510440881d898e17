/*
 * Opens either the VIP purchase screen or the recharge screen from dialog's context, chosen by
 * WelcomeBaseActivity.isStartupDone, and then dismisses thisDialog.
 */
package cn.tellanor.client.utils;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.activities.BuyVipActivity;
import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.activities.WelcomeBaseActivity;

class BuyVipOrRechargeListener implements View.OnClickListener {
    final AppDialog dialog;
    final AppDialog thisDialog;

    BuyVipOrRechargeListener(final AppDialog dialog, final AppDialog thisDialog) {
        this.dialog = dialog;
        this.thisDialog = thisDialog;
    }

    @Override
    public void onClick(final View arg0) {
        // If startup is not done, BuyVipActivity opens. Otherwise RechargeableActivity opens with
        // the is_Single extra set to true.
        if (!WelcomeBaseActivity.isStartupDone) {
            final Intent nointent = new Intent(this.dialog.context, BuyVipActivity.class);
            this.dialog.context.startActivity(nointent);
        } else {
            final Intent nointent = new Intent(this.dialog.context, RechargeableActivity.class);
            nointent.putExtra("is_Single", true);
            this.dialog.context.startActivity(nointent);
        }
        // Here the dismiss runs after startActivity, which is the reverse of the order in
        // BuyVipClickListener.
        this.thisDialog.dismiss();
    }
}
