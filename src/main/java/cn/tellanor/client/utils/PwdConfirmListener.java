/*
 * On click, passes the strBuffer object itself, not a copy, to the PasswordChangeCallback. Whether
 * the dialog closes is left to the callback.
 */
package cn.tellanor.client.utils;

import android.view.View;

class PwdConfirmListener implements View.OnClickListener {
    final AppDialog dialog;
    final PasswordChangeCallback callback;
    final StringBuilder strBuffer;

    PwdConfirmListener(final AppDialog dialog, final PasswordChangeCallback callback, final StringBuilder strBuffer) {
        this.dialog = dialog;
        this.callback = callback;
        this.strBuffer = strBuffer;
    }

    @Override
    public void onClick(final View v) {
        this.callback.onPasswordChanged(this.strBuffer);
    }
}
