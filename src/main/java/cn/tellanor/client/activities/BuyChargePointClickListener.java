/*
 * Handles a tap on a coin-priced charge point in the game detail buy dialog. It always closes the
 * dialog first, then, if the entry has a coin price, either sends the user to the VIP purchase
 * screen or asks the activity to buy the entry.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.entity.ChargePointsEntity;

class BuyChargePointClickListener implements View.OnClickListener {

    final GameDetailActivity activity;
    final ChargePointsEntity entity;
    BuyChargePointClickListener(GameDetailActivity activity, ChargePointsEntity entity) {
        this.activity= activity;
        this.entity=entity;
    }
    @Override
    public void onClick(View v) {
        activity.buyDialog.dismiss();
        // A coin value of -1 marks an entry with no coin price, so the tap only closes the dialog.
        if (entity.getCoin() != -1 ) {
            // The user goes to BuyVipActivity instead of buying when the game needs an SVIP level
            // above zero and isVipExpire is true, or needs a VIP level above zero and isVipExpired
            // is true.
            if ((GameDetailActivity.gameDetail.getSvip_level() > 0 && activity.userConfig
                    .isVipExpire())
                    || (GameDetailActivity.gameDetail.getVip_level() > 0 && activity.userConfig
                    .isVipExpired())) {

                Intent bvip = new Intent(activity,
                        BuyVipActivity.class);
                activity.startActivity(bvip);

            } else {
                // Passes true as the second argument; GoldChargePointClickListener passes false
                // for the gold path.
                activity.purchaseChargePoint(entity, true);
            }

        }
    }
}
