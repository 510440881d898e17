/*
 * Dialog dismiss listener that finishes the owning WelcomeBaseActivity whenever the dialog it is
 * attached to closes, however that dismissal happens.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;

class ActivityFinishOnDismiss implements DialogInterface.OnDismissListener {
    final WelcomeBaseActivity activity;

    ActivityFinishOnDismiss(WelcomeBaseActivity welcomeBaseActivity) {
        this.activity = welcomeBaseActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
