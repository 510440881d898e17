/*
 * Dismiss listener that finishes WelcomeBaseActivity whenever its dialog closes; its behaviour
 * matches ActivityFinishOnDismiss exactly.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;

class FinishOnDismissListener2 implements DialogInterface.OnDismissListener {
    final WelcomeBaseActivity activity;

    FinishOnDismissListener2(WelcomeBaseActivity welcomeBaseActivity) {
        this.activity = welcomeBaseActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
