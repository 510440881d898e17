/*
 * Receives broadcasts carrying an "error" string extra and shows that text in the activity's
 * loadFailDialog with retry and cancel buttons; broadcasts without the extra are ignored.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.tellanor.shafa42.R;

class ErrorBroadcastReceiver extends BroadcastReceiver {
    final WelcomeBaseActivity activity;

    ErrorBroadcastReceiver(WelcomeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String erroStr = intent.getStringExtra("error");
        if (erroStr != null) {
            // Retry restarts ResourceLoader through ErrorRetryClick; cancel only closes the dialog
            // through ErrorCancelClick.
            this.activity.loadFailDialog.showDualButtonDialog(erroStr, new ErrorRetryClick(this), this.activity.getString(R.string.retry), new ErrorCancelClick(this), this.activity.getString(R.string.dialog_cancel));
            this.activity.loadFailDialog.show();
        }
    }
}
