package cn.tellanor.client.account;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class ErrorDialogClickListener implements View.OnClickListener {
    final CodeLoginFragment fragment;
    final AppDialog         dialog;
    final int               status;
    
    ErrorDialogClickListener(CodeLoginFragment fragment, AppDialog dialog, int status) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        switch(status) {
            case 999:
            case 1000: {
                break;
            }
            default: {
            }
        }
    }
}
