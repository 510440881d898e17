/*
 * Confirm button of the registration back dialog: it closes the dialog, then returns the
 * registration flow to step 0.
 */
package cn.tellanor.client.activities;

import android.view.View;

class RegisterOkClickListener implements View.OnClickListener {

    final cn.tellanor.client.activities.RegisterActivity activity;

    RegisterOkClickListener(cn.tellanor.client.activities.RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.backDialog.dismiss();
        this.activity.showStep(0);
    }
}
