/*
 * Sets mPayTipsDialog to null when the gold confirm dialog closes by any route, so
 * BuyGameRunnable's gate no longer sees it.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;

class PayTipsDismissListener implements DialogInterface.OnDismissListener {
    final ChargePointClickListener parent;

    PayTipsDismissListener(ChargePointClickListener parent) {
        this.parent = parent;
    }

    @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                parent.parent.activity.mPayTipsDialog = null;
                                            }
}
