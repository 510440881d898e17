/*
 * Cancel button of the registration back dialog: it only closes the dialog and leaves the current
 * registration step as it is.
 */
package cn.tellanor.client.activities;

import android.view.View;

class RegisterCancelClickListener implements View.OnClickListener {

    final cn.tellanor.client.activities.RegisterActivity activity;

    RegisterCancelClickListener(cn.tellanor.client.activities.RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.backDialog.dismiss();
    }
}
