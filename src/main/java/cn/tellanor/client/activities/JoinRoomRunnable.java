/*
 * Decides how a room join continues. With an XBOX360 controller input device the game starts at
 * once. Otherwise an input-device dialog appears, and its button starts the same game with the
 * same arguments through RetryJoinClickListener.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.AppDialog;

import com.tellanor.clientcore.Common;
import com.tellanor.clientcore.GsConnect.Description;

class JoinRoomRunnable implements Runnable{

    JoinRoomRunnable(ScreenTeleportActivity screenTeleportActivity, Description description, GlobalInfo globalinfo, int i, int j) {
        activity = screenTeleportActivity;
        this.description = description;
        info = globalinfo;
        serverId = i;
        roomType = j;
    }
    final ScreenTeleportActivity activity;
    final Description description;
    final GlobalInfo info;
    final int serverId;
    final int roomType;

    @Override
    public void run() {
        // Any other input device only shows the dialog, and the game does not start until its
        // button is clicked.
        if (description.InputDevice == Common.Input_Device.XBOX360CONTROLLER) {
            activity.startGameFromTeleport(info, description, serverId, roomType);
        } else {
            final AppDialog d =new AppDialog(activity);
            d.showInputDeviceDialog(description.InputDevice, new RetryJoinClickListener(this));
            d.show();
        }
    }
}
