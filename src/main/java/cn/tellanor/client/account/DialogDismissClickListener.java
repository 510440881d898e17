/*
 * Click handler that only dismisses the AppDialog passed to its constructor; the
 * VerifyCodeFragment reference is stored but not read by onClick.
 */
package cn.tellanor.client.account;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class DialogDismissClickListener implements View.OnClickListener {
    private final VerifyCodeFragment fragment;
    private final AppDialog dialog;

    DialogDismissClickListener(VerifyCodeFragment fragment, AppDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
