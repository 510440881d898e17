/*
 * Handles the buy button of the not-VIP dialog that RoomPwdClickListener builds. It closes that
 * dialog, then opens a purchase screen from the parent dialog's context, and the startup flag
 * decides which screen.
 */
package cn.tellanor.client.utils;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.activities.BuyVipActivity;
import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.activities.WelcomeBaseActivity;

class BuyVipClickListener implements View.OnClickListener {
    final RoomPwdClickListener parent;
    final AppDialog thisDialog;

    BuyVipClickListener(final RoomPwdClickListener parent, final AppDialog thisDialog) {
        this.parent = parent;
        this.thisDialog = thisDialog;
    }

    @Override
    public void onClick(final View v) {
        // The dismiss comes first, so the dialog is closed whichever activity is launched.
        this.thisDialog.dismiss();
        // Before startup is done, the VIP purchase screen opens. After startup, the recharge
        // screen opens with is_Single set to true.
        if (!WelcomeBaseActivity.isStartupDone) {
            final Intent intent = new Intent(this.parent.dialog.context, BuyVipActivity.class);
            this.parent.dialog.context.startActivity(intent);
        } else {
            final Intent intent = new Intent(this.parent.dialog.context, RechargeableActivity.class);
            intent.putExtra("is_Single", true);
            this.parent.dialog.context.startActivity(intent);
        }
    }
}
