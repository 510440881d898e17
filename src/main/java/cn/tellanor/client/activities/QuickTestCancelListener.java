package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class QuickTestCancelListener implements View.OnClickListener {

    QuickTestCancelListener(SelectServerActivity selectserveractivity, AppDialog appDialog) {
        activity = selectserveractivity;
        dialog = appDialog;
    }

    @Override
    public void onClick(View v) {
        activity.testing = false;
        dialog.dismiss();
    }

    final SelectServerActivity activity;
    final AppDialog dialog;


}
