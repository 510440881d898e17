/*
 * Logs out from the security center. It dismisses the visitor-login dialog, finishes all
 * activities including login, then opens a fresh LoginActivity using this activity as the context.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.utils.AppUtils2;

class LogoutClickListener implements View.OnClickListener {

    LogoutClickListener(SecurityCenterActivity securitycenteractivity) {
        activity = securitycenteractivity;
    }

    @Override
    public void onClick(View v) {
        activity.visitorLoginDialog.dismiss();
        AppUtils2.finishAllActivitiesIncludingLogin();
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        activity.startActivity(loginIntent);
    }

    final SecurityCenterActivity activity;
}
