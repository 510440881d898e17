/*
 * Nulls mPayDilaog when the purchase detail dialog closes, so the activity's dialog checks see it
 * as gone instead of holding a closed instance.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;

class PayDialogDismissListener implements DialogInterface.OnDismissListener {
    final ChargePointSelectListener parent;

    PayDialogDismissListener(ChargePointSelectListener parent) {
        this.parent = parent;
    }

    @Override
                    public void onDismiss(DialogInterface dialog) {
                        parent.activity.mPayDilaog = null;
                    }
}
