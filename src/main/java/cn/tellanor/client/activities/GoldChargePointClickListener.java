/*
 * Handles a tap on a gold-priced charge point. When the entry has a gold price it is bought
 * through purchaseChargePoint with false as the flag.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.entity.ChargePointsEntity;

class GoldChargePointClickListener implements  View.OnClickListener {

    final GameDetailActivity activity;
    final ChargePointsEntity entity;
    GoldChargePointClickListener(GameDetailActivity activity, ChargePointsEntity entity) {
        this.activity= activity;
        this.entity=entity;
    }
    @Override
    public void onClick(View v) {
        // A gold value of -1 means no gold price; the buy dialog is still closed below.
        if (entity.getGold() != -1) {
            activity.purchaseChargePoint(entity, false);
        }
        activity.buyDialog.dismiss();

    }
}
