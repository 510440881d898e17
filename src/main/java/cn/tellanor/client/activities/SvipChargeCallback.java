/*
 * Turns a chosen SVIP offer into a ChargePointsEntity and buys it. If the user's gold covers the
 * offer it pays in gold at once, otherwise it opens the pay-type dialog. Either way the SVIP
 * dialog is closed afterwards.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.entity.VipInfoEntity;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.VipInfoSelectCallback;

class SvipChargeCallback implements  VipInfoSelectCallback {
    final GameActivity activity;

    SvipChargeCallback(GameActivity activity) {
        this.activity= activity;
    }

    /**
     * 选择SVIP信息
     */
    @Override
    public void onVipInfoSelected(VipInfoEntity entity){
        // Only gold, name, rmb and the chargepoint id are copied; other fields keep their
        // defaults.
        ChargePointsEntity ce = new ChargePointsEntity();
        ce.setGold(entity.getGold());
        ce.setName(entity.getName());
        ce.setRmb(entity.getRmb());
        ce.setChargepoint_id(entity.getChargepoint_id());

        // Equal amounts count as enough, so 100 gold against a price of 100 pays directly.
        if (GameActivity.mMyUser.getGold() >= entity.getGold()) {
            // 金币支付
            AppUtils2.purchaseChargePoint(activity, ce, false);
        } else {
            activity.ShowPayTypeDialog(ce);
        }

        activity.mBuySvipDialog.dismiss();
    }
}
