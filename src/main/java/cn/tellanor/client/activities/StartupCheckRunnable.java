/*
 * Decides the startup route for WelcomeBaseActivity: it shows the login choice, opens
 * LoginActivity with the stored account ID or email, or logs in directly through AppUtils2.login
 * when a login token is stored.
 */
package cn.tellanor.client.activities;

import android.content.Intent;

import cn.tellanor.client.utils.AppUtils2;

import java.io.File;

class StartupCheckRunnable implements Runnable {
    final WelcomeBaseActivity activity;

    StartupCheckRunnable(WelcomeBaseActivity welcomeBaseActivity) {
        this.activity = welcomeBaseActivity;
    }

    @Override
    public void run() {
        // Without a stored account and the flag file, the user has to choose how to log in.
        if (this.activity.errorCode == -106
                || "".equals(this.activity.settings.getAccountId()) && "".equals(this.activity.settings.getEmail())
                || !new File(this.activity.getCacheDir(), this.activity.firstRunFlagName).exists()) {
            this.activity.showLoginChoice();
        } else if ("".equals(this.activity.settings.getLoginToken())) {
            Intent intent = new Intent(this.activity, LoginActivity.class);
            String accountId = this.activity.settings.getAccountId();
            if ("".equals(accountId)) {
                accountId = this.activity.settings.getEmail();
            }
            if (!"".equals(this.activity.settings)) {
                intent.putExtra("account_id", accountId);
            }
            this.activity.startActivity(intent);
            // Finishing removes the welcome screen from the back stack.
            this.activity.finish();
        } else {
            // A stored token skips the login screen entirely.
            AppUtils2.login(this.activity, true, this.activity, false, null, null, false, false, null);
        }
    }
}
