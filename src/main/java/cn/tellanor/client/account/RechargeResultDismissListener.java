package cn.tellanor.client.account;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class RechargeResultDismissListener implements View.OnClickListener {
    final RechargeResultCallback callback;
    final AppDialog              successDialog;
    
    RechargeResultDismissListener(RechargeResultCallback callback, AppDialog successDialog) {
        this.callback = callback;
        this.successDialog = successDialog;
    }

    @Override
    public void onClick(View view) {
        successDialog.dismiss();
    }
}
