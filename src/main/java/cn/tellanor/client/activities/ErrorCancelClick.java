/*
 * Cancel button of the error dialog built by ErrorBroadcastReceiver; it reaches the activity
 * through the receiver and only dismisses loadFailDialog.
 */
package cn.tellanor.client.activities;

import android.view.View;

class ErrorCancelClick implements View.OnClickListener {
    final ErrorBroadcastReceiver owner;

    ErrorCancelClick(ErrorBroadcastReceiver errorBroadcastReceiver) {
        this.owner = errorBroadcastReceiver;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.loadFailDialog.dismiss();
    }
}
