/*
 * Click listener that closes the given dialog and does nothing else.
 */
package cn.tellanor.client.utils;

import android.view.View;

class DismissPopupListener implements View.OnClickListener {
    final AppDialog dialog;

    DismissPopupListener(final AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        this.dialog.dismiss();
    }
}
