/*
 * Closes dialog and reuses thisDialog as a no-coin prompt, whose button opens SignActivity through
 * SignJumpListener.
 */
package cn.tellanor.client.utils;

import android.app.Activity;
import android.view.View;

import cn.tellanor.shafa42.R;

class NoCoinTipsListener implements View.OnClickListener {
    final AppDialog dialog;
    final AppDialog thisDialog;

    NoCoinTipsListener(final AppDialog dialog, final AppDialog thisDialog) {
        this.dialog = dialog;
        this.thisDialog = thisDialog;
    }

    @Override
    public void onClick(final View arg0) {
        this.dialog.dismiss();
        this.thisDialog.showNoMoneyDialog(this.dialog.context.getString(R.string.no_coin_tips), new SignJumpListener(this), false);
        // The cast requires dialog.context to be an Activity. The show is skipped while that
        // activity is finishing or the dialog is already showing.
        if (!((Activity) this.dialog.context).isFinishing() && !this.thisDialog.isShowing()) {
            this.thisDialog.show();
        }
    }
}
