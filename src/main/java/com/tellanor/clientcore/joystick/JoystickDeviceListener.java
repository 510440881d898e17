/*
 * Listens for input device events and, when a device disappears, frees the joystick slot bound to
 * that device id. Additions and changes are ignored, because slots are filled from input events
 * instead.
 */
package com.tellanor.clientcore.joystick;

import android.hardware.input.InputManager;

import com.tellanor.clientcore.util.MyLog;

class JoystickDeviceListener implements InputManager.InputDeviceListener {
    final SystemNotify systemNotify;

    JoystickDeviceListener(SystemNotify obj)
    {
        systemNotify = obj;
    }

    @Override
    public void onInputDeviceAdded(int deviceId) {}

    @Override
    public void onInputDeviceChanged(int deviceId) {}

    @Override
    public void onInputDeviceRemoved(int deviceId)
    {
        int position;

        MyLog.i("SystemNotify: InputDeviceRemoved DeviceID[" + deviceId + "]");
        if ((position = Joystick.Find(deviceId)) >= 0)
            Joystick.Remove(position);
    }
}
