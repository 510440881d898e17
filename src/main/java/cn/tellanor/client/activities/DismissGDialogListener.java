package cn.tellanor.client.activities;

import android.view.View;

class DismissGDialogListener implements View.OnClickListener {
    final DeviceListActivity activity;

    DismissGDialogListener(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.exitDialog.dismiss();
    }
}
