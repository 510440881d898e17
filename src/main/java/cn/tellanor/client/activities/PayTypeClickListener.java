/*
 * Starts a cash charge for the chosen charge point through ChargeManager; PayTypeCallback shows
 * the QR dialog afterwards.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.charge.ChargeManager;
import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.account.RechargeableFragment;

class PayTypeClickListener implements View.OnClickListener {
    final GameActivity activity;
    final ChargePointsEntity chargePoint;

    PayTypeClickListener(GameActivity activity, ChargePointsEntity chargePoint) {
        this.activity = activity;
        this.chargePoint = chargePoint;
    }

    @Override
                        public void onClick(View v) {
                            ChargeManager manager = new ChargeManager(activity);
                            // A fresh entity carries only the id and rmb price. Its gold is set to
                            // -1, the value GoldPayClickListener treats as having no gold price.
                            ChargePointsEntity rmbCharge = new ChargePointsEntity();
                            rmbCharge.setChargepoint_id(chargePoint.getChargepoint_id());
                            rmbCharge.setRmb(chargePoint.getRmb());
                            rmbCharge.setGold(-1);
                            // The rmb price is also written to RechargeableFragment's static
                            // goldAmount before charging.
                            RechargeableFragment.goldAmount = chargePoint.getRmb();
                            manager.charge(rmbCharge, new PayTypeCallback(this));
                        }
}
