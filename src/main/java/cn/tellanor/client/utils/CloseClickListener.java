/*
 * Click handler whose only effect is to dismiss its dialog.
 */
package cn.tellanor.client.utils;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final AppDialog dialog;

    CloseClickListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
