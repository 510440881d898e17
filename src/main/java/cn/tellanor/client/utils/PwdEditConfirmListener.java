/*
 * The confirm action depends on needPassword. If it is set, the click closes the dialog and
 * reports the typed password together with the buffer's text. Otherwise it opens setPwdDialog so a
 * password can be chosen first.
 */
package cn.tellanor.client.utils;

import android.view.View;
import android.widget.EditText;

class PwdEditConfirmListener implements View.OnClickListener {
    final AppDialog dialog;
    final boolean needPassword;
    final StringPairCallback mListener;
    final EditText mPwdEdit;
    final StringBuilder strBuffer;
    final AppDialog setPwdDialog;

    PwdEditConfirmListener(final AppDialog dialog, final boolean needPassword, final StringPairCallback mListener, final EditText mPwdEdit, final StringBuilder strBuffer, final AppDialog setPwdDialog) {
        this.dialog = dialog;
        this.needPassword = needPassword;
        this.mListener = mListener;
        this.mPwdEdit = mPwdEdit;
        this.strBuffer = strBuffer;
        this.setPwdDialog = setPwdDialog;
    }

    @Override
    public void onClick(final View arg0) {
        if (this.needPassword) {
            // The dismiss runs before the callback, so the callback sees a closed dialog. With a
            // null listener the click only closes it.
            this.dialog.dismiss();
            if (this.mListener != null) {
                this.mListener.onPairResult(this.mPwdEdit.getText().toString(), this.strBuffer.toString());
            }
        } else {
            // The current dialog stays open behind setPwdDialog.
            this.setPwdDialog.show();
        }
    }
}
