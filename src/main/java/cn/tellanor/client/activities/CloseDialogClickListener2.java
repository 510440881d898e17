package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class CloseDialogClickListener2 implements View.OnClickListener{
    final SelectServerActivity activity;
    final AppDialog dialog;

    CloseDialogClickListener2(SelectServerActivity selectserveractivity, AppDialog appDialog) {
        activity = selectserveractivity;
        dialog = appDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }

}
