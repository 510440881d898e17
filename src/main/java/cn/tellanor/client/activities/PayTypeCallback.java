/*
 * After ChargeManager finishes a charge, shows the QR payment dialog for the resulting order and
 * closes the payment type dialog.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.charge.ActionCallback;
import cn.tellanor.shafa42.R;

class PayTypeCallback implements ActionCallback {
    final PayTypeClickListener parent;

    PayTypeCallback(PayTypeClickListener parent) {
        this.parent = parent;
    }

    @Override
                            public void onAction() {
                                // The order number and QR URL come from RechargeableActivity's
                                // static rechargeInfo, which must already hold this order when
                                // onAction runs.
                                String mOrderNo = RechargeableActivity.rechargeInfo.getOut_trade_no();
                                String qrcodeUrl = RechargeableActivity.rechargeInfo.getCode_url();
                                parent.activity.ShowQrDialog(qrcodeUrl, mOrderNo, parent.activity.getString(R.string.aliqrpay_tips));
                                parent.activity.mPayTypeDialog.dismiss();
                            }
}
