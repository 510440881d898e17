/*
 * Cancel button of the buy prompt built in GameDetailResponseHandler; it only closes
 * passwordDialog and starts nothing.
 */
package cn.tellanor.client.activities;

import android.view.View;

class CancelBuyGameClickListener implements View.OnClickListener {
    final GameDetailResponseHandler handler;

    CancelBuyGameClickListener(GameDetailResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.host.activity.passwordDialog.dismiss();
    }
}
