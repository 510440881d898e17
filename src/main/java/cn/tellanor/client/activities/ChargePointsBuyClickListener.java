/*
 * Click handler for buying charge points with coins. It closes the purchase dialog, ignores
 * entries whose coin price is -1, and sends users who lack the SVIP or VIP level the game requires
 * to BuyVipActivity instead of buying.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.entity.ChargePointsEntity;

class ChargePointsBuyClickListener implements View.OnClickListener
{
    final ChargePointsEntity entity;
    final SingleGameDetailActivity activity;
    ChargePointsBuyClickListener(SingleGameDetailActivity activity,ChargePointsEntity entity){
        this.activity = activity;
        this.entity = entity;
    }
    @Override
    public void onClick(View v) {
        activity.buyChargeDialog.dismiss();
        // A coin value of -1 marks an entry with no coin price, so nothing is bought.
        if(entity.getCoin()==-1){
            return;
        }
        // && binds tighter than ||, so this reads: (game needs SVIP and user lacks it) or (game
        // needs VIP and user lacks it).
        if ((activity.gameDetail.getSvip_level() > 0) && activity.userInfo.isNotSvip()
                || (activity.gameDetail.getVip_level() > 0) && activity.userInfo.isNotVip()) {
            Intent intent = new Intent(activity, BuyVipActivity.class);
            activity.startActivity(intent);
        } else {
            // true selects the coin purchase; the gold listener passes false.
            activity.purchaseChargePoint(entity,true);
        }
    }
}
