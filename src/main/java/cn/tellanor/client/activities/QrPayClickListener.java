/*
 * On click, checks a QR payment by fetching the order status for payUrl, with QrPayCallback
 * handling the answer; each click makes a new request.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppUtils2;

class QrPayClickListener implements View.OnClickListener {
    final GameActivity activity;
    final String payUrl;

    QrPayClickListener(GameActivity activity, String payUrl) {
        this.activity = activity;
        this.payUrl = payUrl;
    }

    @Override
                        public void onClick(View v) {
                            AppUtils2.fetchOrderStatus(activity, payUrl, new QrPayCallback(this));
                        }
}
