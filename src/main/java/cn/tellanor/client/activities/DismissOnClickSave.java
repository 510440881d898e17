/*
 * Closes the given dialog on click. SaveQueryCallback uses it for the notice that a save cannot be
 * used yet.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class DismissOnClickSave implements android.view.View.OnClickListener {
    final SaveQueryCallback owner;
    final AppDialog dialog;

    DismissOnClickSave(SaveQueryCallback owner, AppDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
