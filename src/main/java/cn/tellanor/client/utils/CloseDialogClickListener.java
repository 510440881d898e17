/*
 * Click listener that dismisses the dialog it was built with, whichever view is clicked.
 */
package cn.tellanor.client.utils;

import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {
    final AppDialog dialog;

    CloseDialogClickListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
