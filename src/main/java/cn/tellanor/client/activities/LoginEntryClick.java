/*
 * Login entry button: with no stored login token it opens LoginActivity, passing the account ID
 * or, if that is empty, the email as "account_id", and finishes this activity; with a token it
 * logs in directly through AppUtils2.login.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.view.View;

import cn.tellanor.client.utils.AppUtils2;

class LoginEntryClick implements View.OnClickListener {
    final WelcomeBaseActivity activity;

    LoginEntryClick(WelcomeBaseActivity welcomeBaseActivity) {
        this.activity = welcomeBaseActivity;
    }

    @Override
    public void onClick(View v) {
        if ("".equals(this.activity.settings.getLoginToken())) {
            Intent intent = new Intent(this.activity, LoginActivity.class);
            String accountId = this.activity.settings.getAccountId();
            // Accounts with no stored account ID fall back to the stored email.
            if ("".equals(accountId)) {
                accountId = this.activity.settings.getEmail();
            }
            if (!"".equals(this.activity.settings)) {
                intent.putExtra("account_id", accountId);
            }
            this.activity.startActivity(intent);
            // Finishing removes this activity from the back stack, so Back from the login screen
            // does not return here.
            this.activity.finish();
            return;
        }
        AppUtils2.login(this.activity, true, this.activity, false, null, null, false, false, null);
    }
}
