package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class CancelTestClickListener implements View.OnClickListener {

    CancelTestClickListener(SelectServerActivity selectserveractivity, AppDialog appDialog) {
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
