package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class NoPingDialogClickListener implements View.OnClickListener {

    NoPingDialogClickListener(final SelectServerActivity _this_, AppDialog appdialog) {
        activity = _this_;
        dialog = appdialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startQuickTest(-1);
    }

    final SelectServerActivity activity;
    final AppDialog dialog;
}
