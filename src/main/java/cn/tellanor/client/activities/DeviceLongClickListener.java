/*
 * Long-press handler for the device list: it records the pressed position as the activity's
 * selectedIndex, then shows the exit dialog if that row is the adapter's current device or the
 * unbind dialog otherwise.
 */
package cn.tellanor.client.activities;

import android.view.View;
import android.widget.AdapterView;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

class DeviceLongClickListener implements AdapterView.OnItemLongClickListener {
    final DeviceListActivity activity;

    DeviceLongClickListener(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        this.activity.selectedIndex = i;
        if (this.activity.devices.size() > 0) {
            if (this.activity.deviceAdapter.getmCurrentDevice() == this.activity.selectedIndex) {
                this.activity.exitDialog.show();
            } else {
                this.activity.unbindDialog.show();
            }
        } else {
            // With an empty device list neither dialog opens; a toast is shown instead.
            GlToast.makeText(this.activity, R.string.not_unbind, 1).show();
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
