/*
 * Handles the gold button of the purchase detail dialog. If the charge point has a gold price, it
 * buys with gold when the balance covers it and the app is not in single mode; otherwise it opens
 * the payment type dialog.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.utils.AppUtils2;

class GoldPayClickListener implements View.OnClickListener {
    final ChargePointSelectListener parent;
    final ChargePointsEntity chargePoint;

    GoldPayClickListener(ChargePointSelectListener parent, ChargePointsEntity chargePoint) {
        this.parent = parent;
        this.chargePoint = chargePoint;
    }

    @Override
                                public void onClick(View v) {
                                    // A gold price of -1 skips straight to closing the dialog.
                                    if (chargePoint.getGold() != -1) {
                                        if (GameActivity.mMyUser.getGold() >= chargePoint.getGold() && !WelcomeBaseActivity.isSingleMode) {
                                            AppUtils2.purchaseChargePoint(parent.activity, chargePoint, false);
                                        } else {
                                            parent.activity.ShowPayTypeDialog(chargePoint);
                                        }
                                    }
                                    // The dialog closes on every path, after the purchase or
                                    // payment type call.
                                    parent.activity.mPayDilaog.dismiss();


                                }
}
