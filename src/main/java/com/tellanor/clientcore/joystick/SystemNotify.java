/*
 * A single shared instance hooks the joystick device listener into the system input service, so
 * controllers whose devices are removed drop out of the slot table. Both calls do nothing below
 * API level 16, where InputManager.InputDeviceListener is unavailable.
 */
package com.tellanor.clientcore.joystick;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Build;

public final class SystemNotify {
    private static final SystemNotify _SystemNotify = new SystemNotify();
    /**
     * Created on the first registration and reused, so later register and unregister calls pass
     * the same listener object.
     */
    private Object _InputDeviceListener;

    private SystemNotify()
    {
        _InputDeviceListener = null;
    }

    public static final SystemNotify Instance()
    {
        return _SystemNotify;
    }

    public void RegisterReceiver(Context context)
    {
        InputManager inputManager;

        if (Build.VERSION.SDK_INT >= 16)
        {
            if (_InputDeviceListener == null)
                _InputDeviceListener = new JoystickDeviceListener(this);

            inputManager = (InputManager)context.getSystemService(Context.INPUT_SERVICE);
            // A null handler makes callbacks run on the calling thread's looper.
            inputManager.registerInputDeviceListener((InputManager.InputDeviceListener)_InputDeviceListener, null);
        }
    }

    public void UnRegisterReceiver(Context context)
    {
        InputManager inputManager;

        if (Build.VERSION.SDK_INT >= 16)
        {
            inputManager = (InputManager)context.getSystemService(Context.INPUT_SERVICE);
            inputManager.unregisterInputDeviceListener((InputManager.InputDeviceListener)_InputDeviceListener);
        }
    }
}
