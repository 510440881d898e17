package cn.tellanor.client.activities;

import android.view.View;

class DismissEDialogListener implements View.OnClickListener {
    final DeviceListActivity activity;

    DismissEDialogListener(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.unbindDialog.dismiss();
    }
}
