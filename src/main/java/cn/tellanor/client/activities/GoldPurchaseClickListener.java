/*
 * Button handler in the buy dialog that buys the charge point with gold (purchaseItem with false)
 * unless its gold value is -1; the dialog closes either way.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.entity.ChargePointsEntity;

class GoldPurchaseClickListener implements View.OnClickListener {

    final cn.tellanor.client.activities.PackageActivity activity;
    final ChargePointsEntity entity;

    GoldPurchaseClickListener(cn.tellanor.client.activities.PackageActivity activity, ChargePointsEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        if(this.entity.getGold() != -1) {
            this.activity.purchaseItem(this.entity, false);
        }

        this.activity.appDialog.dismiss();
    }
}
