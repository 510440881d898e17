/*
 * Handles the confirm button of the buy-game prompt built by BuyGameRunnable. It closes that
 * prompt, then either shows the activity's prepared tips dialog when the app channel matches the
 * checked name, or opens charge point selection for the stored game id.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppUtils2;

class BuyGameConfirmListener implements View.OnClickListener {
    final BuyGameRunnable parent;
    final int gameId;

    BuyGameConfirmListener(BuyGameRunnable parent, int gameId) {
        this.parent = parent;
        this.gameId = gameId;
    }

    @Override
    public void onClick(View v) {
        parent.activity.mBuyGameDailog.dismiss();
        if (AppUtils2.getChannel(parent.activity).contains("xiaomi")) {
            // The tips dialog is shown only if it was created, is not already up, and the activity
            // is not finishing.
            if (parent.activity.mXiaomiBuyGameTipsDialog != null && !parent.activity.mXiaomiBuyGameTipsDialog.isShowing() && !parent.activity.isFinishing())
                parent.activity.mXiaomiBuyGameTipsDialog.show();
        } else {
            parent.activity.PopChooseChargePointDialog(gameId);
        }
    }
}
