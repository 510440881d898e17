/*
 * Tapping a charge-point row closes the popup and opens the buy dialog for that charge point.
 */
package cn.tellanor.client.activities;

import android.view.View;
import android.widget.AdapterView;

import cn.tellanor.client.entity.ChargePointsEntity;

class ChargePointItemClickListener implements AdapterView.OnItemClickListener {

    final cn.tellanor.client.activities.PackageActivity activity;

    ChargePointItemClickListener(cn.tellanor.client.activities.PackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.popupHelper.getPopupWindow().dismiss();
        // The row position indexes packageItem's charge point list directly, so the adapter rows
        // must keep that list's order.
        ChargePointsEntity entity = (ChargePointsEntity)this.activity.packageItem.getChargepoints().get(position);
        this.activity.showPackBuyDialog(entity);
        this.activity.appDialog.show();
    }
}
