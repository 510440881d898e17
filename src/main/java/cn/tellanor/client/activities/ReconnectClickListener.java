/*
 * Click handler that either starts the game activity directly or first shows an input-device
 * dialog, depending on the activity's gsInfo. The four constructor values are passed unchanged to
 * startGameActivity.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

import com.tellanor.clientcore.Common.Input_Device;

class ReconnectClickListener implements View.OnClickListener {

    final ReconnectGsActivity activity;
    final boolean flag;
    final int firstInt;
    final int secondInt;
    final GlobalInfo info;

    ReconnectClickListener(ReconnectGsActivity activity, boolean flag, int firstInt, int secondInt, GlobalInfo info) {
        this.activity = activity;
        this.flag = flag;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // A null gsInfo also skips the dialog, which keeps the else branch from reading
        // InputDevice on a null reference.
        if(this.activity.gsInfo == null || this.activity.gsInfo.InputDevice == Input_Device.XBOX360CONTROLLER) {
            this.activity.startGameActivity(this.flag, this.firstInt, this.secondInt, this.info);
        } else {
            // Other input devices get a hint dialog first.
            AppDialog dialog = new AppDialog(this.activity);
            // The dialog gets a ReconnectDeviceClickListener wrapping this listener, so the saved
            // flag, ints and info stay reachable from it.
            dialog.showInputDeviceDialog(this.activity.gsInfo.InputDevice, new ReconnectDeviceClickListener(this));
            dialog.show();
        }
    }
}
