/*
 * Clears mBuyGameDailog when the buy-game prompt closes; BuyGameRunnable builds a new prompt only
 * while that field is null.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;

class BuyGameDismissListener implements DialogInterface.OnDismissListener {
    final BuyGameRunnable parent;

    BuyGameDismissListener(BuyGameRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        parent.activity.mBuyGameDailog = null;
    }
}
