/*
 * Nulls mPayTypeDialog when the payment type dialog closes; both QR callbacks close that dialog
 * after opening the QR dialog.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;

class PayTypeDismissListener implements DialogInterface.OnDismissListener {
    final GameActivity activity;

    PayTypeDismissListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
            public void
            onDismiss(DialogInterface dialog) {
                activity.mPayTypeDialog = null;
            }
}
