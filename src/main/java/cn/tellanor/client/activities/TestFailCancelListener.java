package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class TestFailCancelListener implements View.OnClickListener{
    final SelectServerActivity activity;
    final AppDialog dialog;

    TestFailCancelListener(SelectServerActivity selectserveractivity, AppDialog appDialog) {
        activity = selectserveractivity;
        dialog = appDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }

}
