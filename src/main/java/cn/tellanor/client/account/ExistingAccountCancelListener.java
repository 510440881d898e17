package cn.tellanor.client.account;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class ExistingAccountCancelListener implements View.OnClickListener {

    final VerifyCodeCallback2 owner;
    final AppDialog dialog;

    ExistingAccountCancelListener(VerifyCodeCallback2 owner, AppDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
