/*
 * Click listener that dismisses thisDialog, the second constructor argument, when its view is
 * clicked.
 */
package cn.tellanor.client.utils;

import android.view.View;

class DismissOkListener implements View.OnClickListener {
    final AppDialog dialog;
    final AppDialog thisDialog;

    DismissOkListener(final AppDialog dialog, final AppDialog thisDialog) {
        this.dialog = dialog;
        this.thisDialog = thisDialog;
    }

    @Override
    public void onClick(final View arg0) {
        this.thisDialog.dismiss();
    }
}
