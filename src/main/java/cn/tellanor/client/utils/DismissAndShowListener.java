/*
 * Swaps one dialog for another on click: thisDialog closes, then thisDialog2 opens.
 */
package cn.tellanor.client.utils;

import android.view.View;

class DismissAndShowListener implements View.OnClickListener {
    final AppDialog dialog;
    final AppDialog thisDialog;
    final AppDialog thisDialog2;

    DismissAndShowListener(final AppDialog dialog, final AppDialog thisDialog, final AppDialog thisDialog2) {
        this.dialog = dialog;
        this.thisDialog = thisDialog;
        this.thisDialog2 = thisDialog2;
    }

    @Override
    public void onClick(final View arg0) {
        // The dismiss runs before the show, so a single click never leaves both dialogs on screen
        // together.
        this.thisDialog.dismiss();
        this.thisDialog2.show();
    }
}
