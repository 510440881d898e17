/*
 * Closes dialog and reuses thisDialog as a no-money prompt with null text, whose button opens the
 * recharge screen through RechargeJumpListener.
 */
package cn.tellanor.client.utils;

import android.app.Activity;
import android.view.View;

class RechargeTipsListener implements View.OnClickListener {
    final AppDialog dialog;
    final AppDialog thisDialog;

    RechargeTipsListener(final AppDialog dialog, final AppDialog thisDialog) {
        this.dialog = dialog;
        this.thisDialog = thisDialog;
    }

    @Override
    public void onClick(final View v) {
        this.dialog.dismiss();
        this.thisDialog.showNoMoneyDialog(null, new RechargeJumpListener(this), true);
        // The context must be an Activity. The dialog is not shown while that activity is
        // finishing or while the dialog is already showing.
        if (!((Activity) this.dialog.context).isFinishing() && !this.thisDialog.isShowing()) {
            this.thisDialog.show();
        }
    }
}
