/*
 * Handles the coin button of the purchase detail dialog for one charge point. It closes that
 * dialog and then picks a route. Members whose VIP or SVIP tier the game honours get the
 * membership info request. Everyone else pays with coin, or with gold after a confirm dialog, or
 * goes to the payment type dialog when neither balance covers the price.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.shafa42.R;

class ChargePointClickListener implements View.OnClickListener {
    final ChargePointSelectListener parent;
    final ChargePointsEntity chargePoint;

    ChargePointClickListener(ChargePointSelectListener parent, ChargePointsEntity chargePoint) {
        this.parent = parent;
        this.chargePoint = chargePoint;
    }

    @Override
                            public void onClick(View v) {
                                parent.activity.mPayDilaog.dismiss();
                                // A coin price of -1 ends the click here, after the dialog has
                                // already been closed.
                                if (chargePoint.getCoin() == -1) {
                                    return;
                                }
                                if ((GameDetailActivity.gameDetail.getSvip_level() > 0 && GameActivity.mMyUser.isSvip())
                                        || (GameDetailActivity.gameDetail.getVip_level() > 0 && GameActivity.mMyUser.isVip())) {
                                    parent.activity.getSvipInfo();
                                } else {
                                    //如果币够直接支付
                                    if (GameActivity.mMyUser.getCoin() >= chargePoint.getCoin() && !WelcomeBaseActivity.isSingleMode) {
                                        // Coin is tried before gold: with 50 coin and a price of
                                        // 30 this path runs and passes true, while both gold paths
                                        // pass false. Single mode skips both balance paths and
                                        // falls through to the payment type dialog.
                                        AppUtils2.purchaseChargePoint(parent.activity, chargePoint, true);
                                    } else if (GameActivity.mMyUser.getGold() >= chargePoint.getGold() && !WelcomeBaseActivity.isSingleMode) {
                                        // The gold route asks first: PayTipsOkListener buys,
                                        // PayTipsCancelListener only closes, and
                                        // PayTipsDismissListener nulls mPayTipsDialog.
                                        parent.activity.mPayTipsDialog = new AppDialog(parent.activity);
                                        parent.activity.mPayTipsDialog.setOnDismissListener(new PayTipsDismissListener(this));
                                        parent.activity.mPayTipsDialog.showConfirmDialog(parent.activity.getString(R.string.gold_buy_tips), String.format(parent.activity.getString(R.string.use_gold_buy_tips), chargePoint.getGold()), new PayTipsCancelListener(this), parent.activity.getString(R.string.cancel), new PayTipsOkListener(this), parent.activity.getString(R.string.ok));
                                        parent.activity.mPayTipsDialog.show();
                                    } else {
                                        parent.activity.ShowPayTypeDialog(chargePoint);
                                    }
                                }
                            }
}
