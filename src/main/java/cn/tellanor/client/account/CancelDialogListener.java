package cn.tellanor.client.account;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class CancelDialogListener implements View.OnClickListener {
    final VerifyCodeCallback callback;
    final AppDialog          needRegisterDialog;
    
    CancelDialogListener(VerifyCodeCallback callback, AppDialog needRegisterDialog) {
        this.callback = callback;
        this.needRegisterDialog = needRegisterDialog;
    }

    @Override
    public void onClick(View view) {
        needRegisterDialog.dismiss();
    }
}
