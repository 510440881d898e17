/*
 * Cancel button of the reconnect screen: it clears reconnectStarted before finishing the activity,
 * so the flag is already false when the screen closes.
 */
package cn.tellanor.client.activities;

import android.view.View;

class ReconnectCancelListener implements View.OnClickListener {

    final ReconnectGsActivity activity;

    ReconnectCancelListener(ReconnectGsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.reconnectStarted = false;
        this.activity.finish();
    }
}
