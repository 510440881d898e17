/*
 * Click listener that builds a fresh AppDialog on each click with the visitor-to-login tip, an OK
 * button wired to VisitorLoginConfirmClick and a Cancel button wired to VisitorLoginCancelClick,
 * then shows it.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.shafa42.R;

class VisitorLoginPromptClick implements View.OnClickListener {
    final WelcomeBaseActivity activity;

    VisitorLoginPromptClick(WelcomeBaseActivity welcomeBaseActivity) {
        this.activity = welcomeBaseActivity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog per click means each button closes only the dialog it belongs to.
        AppDialog ad = new AppDialog(this.activity);
        ad.showDualButtonDialog(this.activity.getString(R.string.visitor_to_login_tips),
                new VisitorLoginConfirmClick(this, ad), this.activity.getString(R.string.ok),
                new VisitorLoginCancelClick(this, ad), this.activity.getString(R.string.cancel));
        ad.show();
    }
}
