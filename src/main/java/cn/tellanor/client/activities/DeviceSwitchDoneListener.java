package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class DeviceSwitchDoneListener implements View.OnClickListener {
    final GameActivity activity;
    final AppDialog dialog;
    DeviceSwitchDoneListener(GameActivity activity, AppDialog dialog) {
        this.activity= activity;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
