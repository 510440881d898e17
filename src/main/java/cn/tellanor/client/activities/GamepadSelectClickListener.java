/*
 * Starts the game at once when the server's configured input device is XBOX360CONTROLLER. For any
 * other device it first shows an input device dialog built from that setting, with
 * RefreshClickListener attached.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

import com.tellanor.clientcore.Common;

class GamepadSelectClickListener implements View.OnClickListener {
    final ConnectGsActivity activity;

    GamepadSelectClickListener(ConnectGsActivity activity) {
        this.activity = activity;
    }

    @Override
            public void onClick(View v) {
                if (activity.gsInfo.s_InputDevice == Common.Input_Device.XBOX360CONTROLLER) {
                    activity.startGame();

                } else {
                    // The dialog is held in a local variable and not stored on the activity.
                    AppDialog mInputDeviceDialog = new AppDialog(activity);
                    mInputDeviceDialog.showInputDeviceDialog(activity.gsInfo.s_InputDevice, new RefreshClickListener(this));
                    mInputDeviceDialog.show();

                }


            }
}
