/*
 * Turns a tap on the charge-point list into a purchase: it closes the charge popup, takes the
 * charge point at the tapped position and shows the buy dialog for it.
 */
package cn.tellanor.client.activities;

import android.view.View;
import android.widget.AdapterView;

import cn.tellanor.client.entity.ChargePointsEntity;

class ChargePointItemClick implements AdapterView.OnItemClickListener {
    final GameDetailActivity activity;

    ChargePointItemClick(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View arg1, int arg2, long arg3) {
        this.activity.chargePopup.getPopupWindow().dismiss();
        // The row position indexes the game detail's charge point list directly, so the list rows
        // must keep the same order.
        ChargePointsEntity chargepointentity = (ChargePointsEntity) this.activity.gameDetail.getChargepoints().get(arg2);
        this.activity.showBuyDialog(chargepointentity);
        this.activity.buyDialog.show();
    }
}
