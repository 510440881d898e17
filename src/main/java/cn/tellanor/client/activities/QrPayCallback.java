/*
 * Reacts to the order status fetched for a QR payment.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.OrderStatusListener;
import cn.tellanor.shafa42.R;

class QrPayCallback implements OrderStatusListener {
    final QrPayClickListener parent;

    QrPayCallback(QrPayClickListener parent) {
        this.parent = parent;
    }

    @Override
                            public void onStatus(int status) {
                                // Only status 1 counts as paid: it closes the QR dialog and shows
                                // a success toast. Any other value leaves the dialog open with an
                                // unpaid toast, so the user can check again.
                                if (status == 1) {
                                    parent.activity.mQrDialog.dismiss();
                                    GlToast.makeText(parent.activity, R.string.pay_success_tips, 1).show();
                                } else {
                                    GlToast.makeText(parent.activity, R.string.unpaycomplete, 1).show();
                                }
                            }
}
