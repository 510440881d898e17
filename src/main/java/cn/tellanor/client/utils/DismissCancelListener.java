/*
 * Click listener whose only action is to dismiss the dialog it was given.
 */
package cn.tellanor.client.utils;

import android.view.View;

class DismissCancelListener implements View.OnClickListener {
    final AppDialog dialog;

    DismissCancelListener(final AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        this.dialog.dismiss();
    }
}
