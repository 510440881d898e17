/*
 * Click handler whose only action is dismissing the dialog passed in.
 */
package cn.tellanor.client.utils;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AppDialog dialog;

    DismissClickListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
