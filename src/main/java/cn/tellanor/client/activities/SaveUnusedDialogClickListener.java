/*
 * Closes the save-not-ready notice built by SaveQueryCallback2 and does nothing more, so no game
 * start follows that notice.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

/**
 * Click listener for save unused dialog.
 */
class SaveUnusedDialogClickListener implements View.OnClickListener {

    /**
     * Parent dialog.
     */
    final AppDialog dialog;

    /**
     * Parent callback.
     */
    final SaveQueryCallback2 parent;

    SaveUnusedDialogClickListener(SaveQueryCallback2 pnt, AppDialog dlg) {
        parent = pnt;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
