package cn.tellanor.client.activities;

import android.view.View;

class UnbindConfirmClick implements View.OnClickListener {
    final DeviceListActivity activity;

    UnbindConfirmClick(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.unbindDialog.dismiss();
    }
}
