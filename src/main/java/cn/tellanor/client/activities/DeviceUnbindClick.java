/*
 * Confirm button of the unbind dialog: closes the dialog, then refuses with a toast when
 * selectedIndex is the adapter's current device, otherwise calls the activity's unbindDevice.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

class DeviceUnbindClick implements View.OnClickListener {
    final DeviceListActivity activity;

    DeviceUnbindClick(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.unbindDialog.dismiss();
        // selectedIndex was set by DeviceLongClickListener before this dialog was shown.
        if (this.activity.deviceAdapter.getmCurrentDevice() == this.activity.selectedIndex) {
            GlToast.makeText(this.activity, R.string.not_support_unbind, 1).show();
        } else {
            this.activity.unbindDevice();
        }
    }
}
