/*
 * Retry button of the error dialog from ErrorBroadcastReceiver: restarts the ResourceLoader
 * singleton for the activity, then dismisses loadFailDialog.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.service.ResourceLoader;

class ErrorRetryClick implements View.OnClickListener {
    final ErrorBroadcastReceiver owner;

    ErrorRetryClick(ErrorBroadcastReceiver errorBroadcastReceiver) {
        this.owner = errorBroadcastReceiver;
    }

    @Override
    public void onClick(View v) {
        ResourceLoader.getInstance(this.owner.activity).start();
        this.owner.activity.loadFailDialog.dismiss();
    }
}
