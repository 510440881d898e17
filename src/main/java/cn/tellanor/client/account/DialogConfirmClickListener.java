/*
 * Click handler for a confirm button that dismisses the AppDialog passed in, holding a
 * VerifyCodeFragment and an integer code next to it.
 */
package cn.tellanor.client.account;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class DialogConfirmClickListener implements View.OnClickListener {
    private final VerifyCodeFragment fragment;
    private final AppDialog dialog;
    private final int code;

    DialogConfirmClickListener(VerifyCodeFragment fragment, AppDialog dialog, int code) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if(code != 999 && code != 1000) {
        }
    }
}
