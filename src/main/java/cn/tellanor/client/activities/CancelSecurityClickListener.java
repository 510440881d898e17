/*
 * Dismisses the security center's exitAccountDialog on click without unbinding the device. It is
 * the cancel side of the confirm listener.
 */
package cn.tellanor.client.activities;

import android.view.View;

class CancelSecurityClickListener implements View.OnClickListener {

    CancelSecurityClickListener(SecurityCenterActivity securitycenteractivity) {
        activity = securitycenteractivity;
    }

    @Override
    public void onClick(View v) {
        activity.exitAccountDialog.dismiss();

    }

    final SecurityCenterActivity activity;
}
