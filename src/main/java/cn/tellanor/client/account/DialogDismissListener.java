package cn.tellanor.client.account;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class DialogDismissListener implements View.OnClickListener {
    final VerifyCodeCallback callback;
    final AppDialog          dialog;
    
    DialogDismissListener(VerifyCodeCallback callback, AppDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
