package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class DisMissCickListener implements android.view.View.OnClickListener {
    final GameDetailActivity activity;
    final AppDialog dialog;

    DisMissCickListener(GameDetailActivity activity, AppDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
