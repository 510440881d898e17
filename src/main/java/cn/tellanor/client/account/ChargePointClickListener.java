/*
 * Starts a purchase for one charge-point row built by SingleInfoCallback, reaching the fragment
 * and its activity through the callback it holds.
 */
package cn.tellanor.client.account;

import android.content.Context;
import android.view.View;

import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.charge.ChargeManager;
import cn.tellanor.client.utils.AppUtils2;

class ChargePointClickListener implements View.OnClickListener {
    final SingleInfoCallback callback;
    final ChargePointsEntity chargePointsEntity;

    ChargePointClickListener(SingleInfoCallback singleInfoCallback, ChargePointsEntity chargePointsEntity) {
        this.callback = singleInfoCallback;
        this.chargePointsEntity = chargePointsEntity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens while the fragment's charge-point list is empty. Channels containing
        // "xiaomi" go to the activity's Xiaomi payment with the entry's id, Xiaomi code, price and
        // name, which needs a RechargeableActivity host. Other channels use ChargeManager, whose
        // completion runs RechargePayCallback.
        if (callback.fragment.chargePoints != null && callback.fragment.chargePoints.size() > 0) {
            if (!AppUtils2.getChannel((Context) callback.fragment.getActivity()).contains("xiaomi")) {
                new ChargeManager(callback.fragment.getActivity()).purchase(chargePointsEntity, new RechargePayCallback(this));
            } else {
                ((RechargeableActivity) callback.fragment.getActivity()).startXiaomiPay(3, chargePointsEntity.getChargepoint_id() + "",
                        chargePointsEntity.getXiaomi_code(), chargePointsEntity.getRmb(), chargePointsEntity.getName());
            }
        }
    }

}
