/*
 * Confirms the exit-account dialog. It first unbinds the device through AppUtils2, passing the
 * activity, and only then dismisses exitAccountDialog.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppUtils2;

class ConfirmSecurityClickListener implements View.OnClickListener {

    ConfirmSecurityClickListener(SecurityCenterActivity securitycenteractivity) {
        activity = securitycenteractivity;
    }

    @Override
    public void onClick(View v) {
        AppUtils2.unbindDevice(activity);
        activity.exitAccountDialog.dismiss();

    }

    final SecurityCenterActivity activity;
}
