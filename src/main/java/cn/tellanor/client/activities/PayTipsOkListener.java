/*
 * OK button of the gold confirm dialog. It buys the charge point held by the
 * ChargePointClickListener that built the dialog, passing false as the other gold path does, then
 * closes the dialog.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppUtils2;

class PayTipsOkListener implements View.OnClickListener {
    final ChargePointClickListener parent;

    PayTipsOkListener(ChargePointClickListener parent) {
        this.parent = parent;
    }

    @Override
                                            public void onClick(View v) {
                                                AppUtils2.purchaseChargePoint(parent.parent.activity, parent.chargePoint, false);
                                                parent.parent.activity.mPayTipsDialog.dismiss();
                                            }
}
