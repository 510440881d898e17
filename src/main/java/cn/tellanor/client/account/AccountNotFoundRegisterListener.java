package cn.tellanor.client.account;

import android.view.View;

import cn.tellanor.client.activities.RegisterActivity;
import cn.tellanor.client.utils.AppDialog;

class AccountNotFoundRegisterListener implements View.OnClickListener {

    final VerifyCodeCallback2 owner;
    final AppDialog dialog;

    AccountNotFoundRegisterListener(VerifyCodeCallback2 owner, AppDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ((RegisterActivity) owner.registerFragment.getActivity()).showRegisterStep(0, owner.account, false);
    }
}
