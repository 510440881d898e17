/*
 * Click handler for the gold option of the charge-point dialog. It buys with gold
 * (purchaseChargePoint with false) unless the gold price is -1, and closes the dialog either way.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.entity.ChargePointsEntity;

class ChargePointsGoldClickListener implements View.OnClickListener{
    final ChargePointsEntity entity;
    final SingleGameDetailActivity activity;
    ChargePointsGoldClickListener(SingleGameDetailActivity activity,ChargePointsEntity entity){
        this.activity = activity;
        this.entity = entity;
    }
    @Override
    public void onClick(View v) {
        if(entity.getGold()!=-1){
            activity.purchaseChargePoint(entity,false);
        }
        activity.buyChargeDialog.dismiss();
    }
}
