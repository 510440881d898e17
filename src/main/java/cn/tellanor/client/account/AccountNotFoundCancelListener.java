package cn.tellanor.client.account;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class AccountNotFoundCancelListener implements View.OnClickListener {

    final VerifyCodeCallback2 owner;
    final AppDialog dialog;

    AccountNotFoundCancelListener(VerifyCodeCallback2 owner, AppDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
