package cn.tellanor.client.activities;

import android.view.View;

class UnbindCurrentDeviceListener implements View.OnClickListener {
    final DeviceListActivity activity;

    UnbindCurrentDeviceListener(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.exitDialog.dismiss();
    }
}
