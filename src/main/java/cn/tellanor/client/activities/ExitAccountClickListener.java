package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.AppUtils2;

class ExitAccountClickListener implements View.OnClickListener {
    final DeviceListActivity activity;

    ExitAccountClickListener(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.exitDialog.dismiss();
        AppUtils2.unbindDevice(this.activity);
    }
}
