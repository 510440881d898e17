/*
 * Forwards a dialog's dismissal to the update manager reached through the check callback, ignoring
 * which dialog was dismissed.
 */
package cn.tellanor.client.utils;

import android.content.DialogInterface;

class UpdateDismissListener implements
        android.content.DialogInterface.OnDismissListener {
    final UpdateCheckCallback owner;

    UpdateDismissListener(UpdateCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        owner.manager.handleDismiss();
    }
}
