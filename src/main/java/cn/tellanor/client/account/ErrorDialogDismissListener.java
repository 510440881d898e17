package cn.tellanor.client.account;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class ErrorDialogDismissListener implements View.OnClickListener {
    final CodeLoginFragment fragment;
    final AppDialog         dialog;
    
    ErrorDialogDismissListener(CodeLoginFragment fragment, AppDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
