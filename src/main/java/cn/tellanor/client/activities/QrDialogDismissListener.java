/*
 * Nulls mQrDialog when the QR dialog closes, so BuyGameRunnable's dialog gate can let a new buy
 * prompt through.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;

class QrDialogDismissListener implements DialogInterface.OnDismissListener {
    final GameActivity activity;

    QrDialogDismissListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
                        public void onDismiss(DialogInterface dialog) {
                            activity.mQrDialog = null;
                        }
}
