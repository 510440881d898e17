/*
 * Click listener that only dismisses the dialog given at construction, ignoring which view was
 * clicked.
 */
package cn.tellanor.client.utils;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final AppDialog dialog;

    DismissDialogClickListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
