/*
 * Dismisses the security center's visitorLoginDialog on click and does nothing else. It is the
 * counterpart of the logout listener.
 */
package cn.tellanor.client.activities;

import android.view.View;

class CancelLogoutClickListener implements View.OnClickListener{

    CancelLogoutClickListener(SecurityCenterActivity securitycenteractivity) {
        activity = securitycenteractivity;
    }

    @Override
    public void onClick(View v) {
        activity.visitorLoginDialog.dismiss();

    }

    final SecurityCenterActivity activity;
}
