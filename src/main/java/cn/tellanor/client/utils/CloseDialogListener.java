/*
 * Click listener that does nothing but dismiss the dialog it was built with.
 */
package cn.tellanor.client.utils;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final AppDialog dialog;

    CloseDialogListener(final AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View arg0) {
        this.dialog.dismiss();
    }
}
