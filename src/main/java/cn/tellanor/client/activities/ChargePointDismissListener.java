/*
 * Nulls mChargePointDialog when the charge point dialog closes, so BuyGameRunnable's dialog gate
 * and later checks see no stale instance.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;

class ChargePointDismissListener implements DialogInterface.OnDismissListener {
    final GameActivity activity;

    ChargePointDismissListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
                    public void onDismiss(DialogInterface dialog) {
                        activity.mChargePointDialog = null;
                    }
}
