/*
 * Button handler in the buy dialog that buys the charge point with coins (purchaseItem with true)
 * unless its coin value is -1; the dialog closes either way.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.entity.ChargePointsEntity;

class CoinPurchaseClickListener implements View.OnClickListener {

    final cn.tellanor.client.activities.PackageActivity activity;
    final ChargePointsEntity entity;

    CoinPurchaseClickListener(cn.tellanor.client.activities.PackageActivity activity, ChargePointsEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        if(this.entity.getCoin() != -1) {
            this.activity.purchaseItem(this.entity, true);
        }

        this.activity.appDialog.dismiss();
    }
}
