/*
 * Cancel button of SaveActivity's delete prompt; it dismisses deleteDialog and deletes nothing.
 */
package cn.tellanor.client.activities;

import android.view.View;

class SaveDismissClickListener implements View.OnClickListener {
    final SaveActivity activity;

    SaveDismissClickListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
    }
}
