/*
 * On a successful QR request from AppUtils2.requestWxPayQrcode, shows the QR dialog for the
 * returned URL and order number with its own tips text, then closes the payment type dialog.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.WxPayListener;
import cn.tellanor.shafa42.R;

class WechatPayCallback implements WxPayListener {
    final WechatPayClickListener parent;

    WechatPayCallback(WechatPayClickListener parent) {
        this.parent = parent;
    }

    @Override
                            public void onFailure() {
                            }

    @Override
                            public void onSuccess(String qrcodeUrl, String orderNo) {
                                parent.activity.ShowQrDialog(qrcodeUrl, orderNo, parent.activity.getString(R.string.wxqrpay_tips));
                                parent.activity.mPayTypeDialog.dismiss();
                            }
}
