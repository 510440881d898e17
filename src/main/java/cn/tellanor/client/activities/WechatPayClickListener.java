/*
 * On click, requests a payment QR code for the chosen charge point through AppUtils2.
 * WechatPayCallback opens the QR dialog once the code arrives and closes the payment type dialog.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.utils.AppUtils2;

class WechatPayClickListener implements View.OnClickListener {
    final GameActivity activity;
    final ChargePointsEntity chargePoint;

    WechatPayClickListener(GameActivity activity, ChargePointsEntity chargePoint) {
        this.activity = activity;
        this.chargePoint = chargePoint;
    }

    @Override
                        public void onClick(View v) {
                            AppUtils2.requestWxPayQrcode(activity, chargePoint, new WechatPayCallback(this));

                        }
}
