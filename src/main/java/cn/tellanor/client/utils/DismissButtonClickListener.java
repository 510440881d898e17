/*
 * Click handler that does nothing but dismiss the dialog it was built with.
 */
package cn.tellanor.client.utils;

import android.view.View;

class DismissButtonClickListener implements View.OnClickListener {
    final AppDialog dialog;

    DismissButtonClickListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
