/*
 * Handles a tap in the charge-point popup list. It closes the popup, takes the charge point at the
 * tapped position from the shared game detail, and opens the buy dialog for that point.
 */
package cn.tellanor.client.activities;

import android.view.View;
import android.widget.AdapterView;

import cn.tellanor.client.entity.ChargePointsEntity;

/**
 * Item click listener for buy point popup.
 */
class ChargePointItemClickListener2 implements AdapterView.OnItemClickListener {

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    ChargePointItemClickListener2(SingleGameDetailActivity act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.chargeListPopup.getPopupWindow().dismiss();
        // The position indexes the game detail's charge-point list directly, so the popup rows
        // must appear in the same order as that list.
        ChargePointsEntity entity = (ChargePointsEntity) SingleGameDetailActivity.gameDetail.getChargepoints().get(position);
        activity.showBuyDialog(entity);
        activity.buyChargeDialog.show();
    }
}
