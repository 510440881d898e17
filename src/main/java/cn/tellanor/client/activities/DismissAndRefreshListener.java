package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppUtils;

class DismissAndRefreshListener implements View.OnClickListener {
    final DeviceListActivity activity;

    DismissAndRefreshListener(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.exitDialog.dismiss();
        AppUtils.unbindDevice(this.activity);
    }
}
