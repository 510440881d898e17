/*
 * Translates Android gamepad key and motion events from one input device into an XinputNew state
 * object, which callers read through getXinput. Key events set or clear digital buttons, and the
 * analog trigger keys also force their trigger to full or zero. Motion events rewrite both sticks
 * and both triggers, and drive the d-pad from the hat axes. Key and motion pushes write into the
 * same XinputNew, so the latest write to a field wins. Create builds a new instance bound to an
 * event's device, and Myself matches later events to that instance by device ID.
 */
package com.tellanor.clientcore.joystick;

import android.os.Vibrator;
import android.view.InputDevice;
import android.view.InputEvent;

import com.tellanor.clientcore.InputDev.XinputNew;
import com.tellanor.clientcore.util.Util;

class AndroidJoystick implements Joystick.IJoystick {
    private final InputDevice device;
    private final XinputNew xinput;
    private final int deviceId;

    /**
     * Builds an instance with no device and ID -1: Name reports "Null Name", Vibration does
     * nothing, and Create can still produce device-bound instances from it.
     */
    AndroidJoystick()
    {
        this.xinput = new XinputNew();
        this.device = null;
        this.deviceId = -1;
    }

    AndroidJoystick(InputEvent ev)
    {
        this.xinput = new XinputNew();
        this.device = ev.getDevice();
        this.deviceId = ev.getDeviceId();
    }

    @Override
    public Joystick.IJoystick Create(InputEvent ev)
    {
        // Returns a fresh instance with its own XinputNew, so each device keeps separate state;
        // this instance is left unchanged.
        return new AndroidJoystick(ev);
    }

    @Override
    public boolean Fit(InputEvent ev)
    {
        // Accepts any event that Joystick.IsJoystick accepts; the answer does not depend on this
        // instance's device.
        return Joystick.IsJoystick(ev);
    }

    @Override
    public boolean Myself(int joystickDeviceId)
    {
        return this.deviceId == joystickDeviceId;
    }

    @Override
    public String Name()
    {
        return "AndroidJoystick[" + (device != null ? device.getName() : "Null Name") + "], DeviceID[" + deviceId + "]";
    }

    @Override
    public void Push(android.view.KeyEvent ev)
    {
        int keyCode;
        boolean isDown;
        XinputNew.KeyCode code;

        keyCode = ev.getKeyCode();
        // Any action other than ACTION_DOWN, including ACTION_UP and ACTION_MULTIPLE, counts as a
        // release.
        isDown = ev.getAction() == android.view.KeyEvent.ACTION_DOWN ? true : false;
        // Stays null for key codes not listed below, so such keys leave the state untouched.
        code = null;
        switch (keyCode)
        {
            case android.view.KeyEvent.KEYCODE_DPAD_UP:
                code = XinputNew.KeyCode.XINPUT_GAMEPAD_DPAD_UP;
                break;
            case android.view.KeyEvent.KEYCODE_DPAD_DOWN:
                code = XinputNew.KeyCode.XINPUT_GAMEPAD_DPAD_DOWN;
                break;
            case android.view.KeyEvent.KEYCODE_DPAD_LEFT:
                code = XinputNew.KeyCode.XINPUT_GAMEPAD_DPAD_LEFT;
                break;
            case android.view.KeyEvent.KEYCODE_DPAD_RIGHT:
                code = XinputNew.KeyCode.XINPUT_GAMEPAD_DPAD_RIGHT;
                break;
            // Each gamepad button also accepts a numbered BUTTON_n code, so generic numbered
            // buttons map onto the same layout; for example BUTTON_3 acts as A and BUTTON_1 as Y.
            case android.view.KeyEvent.KEYCODE_BUTTON_A:
            case android.view.KeyEvent.KEYCODE_BUTTON_3:
                code = XinputNew.KeyCode.XINPUT_GAMEPAD_A;
                break;
            case android.view.KeyEvent.KEYCODE_BUTTON_B:
            case android.view.KeyEvent.KEYCODE_BUTTON_2:
                code = XinputNew.KeyCode.XINPUT_GAMEPAD_B;
                break;
            case android.view.KeyEvent.KEYCODE_BUTTON_X:
            case android.view.KeyEvent.KEYCODE_BUTTON_4:
                code = XinputNew.KeyCode.XINPUT_GAMEPAD_X;
                break;
            case android.view.KeyEvent.KEYCODE_BUTTON_Y:
            case android.view.KeyEvent.KEYCODE_BUTTON_1:
                code = XinputNew.KeyCode.XINPUT_GAMEPAD_Y;
                break;
            case android.view.KeyEvent.KEYCODE_BUTTON_SELECT:
            case android.view.KeyEvent.KEYCODE_BUTTON_9:
            // The system Back key is treated as the gamepad Back button too.
            case android.view.KeyEvent.KEYCODE_BACK:
                code = XinputNew.KeyCode.XINPUT_GAMEPAD_BACK;
                break;
            case android.view.KeyEvent.KEYCODE_BUTTON_START:
            case android.view.KeyEvent.KEYCODE_BUTTON_10:
                code = XinputNew.KeyCode.XINPUT_GAMEPAD_START;
                break;
            case android.view.KeyEvent.KEYCODE_BUTTON_THUMBL:
            case android.view.KeyEvent.KEYCODE_BUTTON_11:
                code = XinputNew.KeyCode.XINPUT_GAMEPAD_LEFT_THUMB;
                break;
            case android.view.KeyEvent.KEYCODE_BUTTON_THUMBR:
            case android.view.KeyEvent.KEYCODE_BUTTON_12:
                code = XinputNew.KeyCode.XINPUT_GAMEPAD_RIGHT_THUMB;
                break;
            case android.view.KeyEvent.KEYCODE_BUTTON_L1:
            case android.view.KeyEvent.KEYCODE_BUTTON_5:
                code = XinputNew.KeyCode.XINPUT_GAMEPAD_LEFT_SHOULDER;
                break;
            case android.view.KeyEvent.KEYCODE_BUTTON_R1:
            case android.view.KeyEvent.KEYCODE_BUTTON_6:
                code = XinputNew.KeyCode.XINPUT_GAMEPAD_RIGHT_SHOULDER;
                break;
            case android.view.KeyEvent.KEYCODE_BUTTON_L2:
            case android.view.KeyEvent.KEYCODE_BUTTON_7:
                code = XinputNew.KeyCode.XINPUT_GAMEPAD_LEFT_TRIGGER;
                // A digital trigger key has no analog value, so the trigger is set to the full 255
                // or to 0 as well as passing the trigger code; the next motion event overwrites
                // this value from AXIS_BRAKE.
                if (isDown)
                    xinput.sLeftTrigger = (short)255;
                else
                    xinput.sLeftTrigger = (short)0;
                break;
            case android.view.KeyEvent.KEYCODE_BUTTON_R2:
            case android.view.KeyEvent.KEYCODE_BUTTON_8:
                code = XinputNew.KeyCode.XINPUT_GAMEPAD_RIGHT_TRIGGER;
                // Same full-or-zero handling for the right trigger; the next motion event
                // overwrites it from AXIS_GAS.
                if (isDown)
                    xinput.sRightTrigger = (short)255;
                else
                    xinput.sRightTrigger = (short)0;
                break;
        }
        // The pressed flag and the mapped code are handed over together, so a press and its
        // release use the same call with isDown true and then false.
        if (code != null)
            xinput.sButtons.Macro(isDown, code);
    }

    @Override
    public void Push(android.view.MotionEvent ev)
    {
        float axis;

        // Every motion event rewrites all four stick values and both triggers from the axes it
        // carries, whichever of them changed.
        axis = ev.getAxisValue(android.view.MotionEvent.AXIS_X);
        xinput.sThumbLX = (short)Util.ProportionalZoom(axis, (float)-1, (float)1, (float)-32768, (float)32767);

        axis = ev.getAxisValue(android.view.MotionEvent.AXIS_Y);
        // The target range is passed in the reverse order of the X call, 32767 down to -32768; the
        // right stick's RZ axis below uses the same order.
        xinput.sThumbLY = (short)Util.ProportionalZoom(axis, (float)-1, (float)1, (float)32767, (float)-32768);

        axis = ev.getAxisValue(android.view.MotionEvent.AXIS_Z);
        xinput.sThumbRX = (short)Util.ProportionalZoom(axis, (float)-1, (float)1, (float)-32768, (float)32767);

        axis = ev.getAxisValue(android.view.MotionEvent.AXIS_RZ);
        xinput.sThumbRY = (short)Util.ProportionalZoom(axis, (float)-1, (float)1, (float)32767, (float)-32768);

        axis = ev.getAxisValue(android.view.MotionEvent.AXIS_BRAKE);
        // Triggers use source range 0..1 and target range 0..255, the same values the trigger keys
        // set.
        xinput.sLeftTrigger = (short)Util.ProportionalZoom(axis, (float)0, (float)1, (float)0, (float)255);

        axis = ev.getAxisValue(android.view.MotionEvent.AXIS_GAS);
        xinput.sRightTrigger = (short)Util.ProportionalZoom(axis, (float)0, (float)1, (float)0, (float)255);

        // Hat axes are read only when the device reports a motion range for them, or when the
        // device is null; devices without a hat therefore send no d-pad updates from motion events
        // and rely on Push(KeyEvent).
        InputDevice evDevice = ev.getDevice();

        if (evDevice == null || evDevice.getMotionRange(android.view.MotionEvent.AXIS_HAT_X) != null)
        {
            axis = ev.getAxisValue(android.view.MotionEvent.AXIS_HAT_X);
            // The converted value is cast to short and compared exactly, so only a hat at a full
            // end presses a direction; e.g. a hat X of 1 becomes 32767 and sets DPAD_RIGHT, while
            // a middle value passes false for both RIGHT and LEFT.
            axis = (short)Util.ProportionalZoom(axis, (float)-1, (float)1, (float)-32768, (float)32767);
            xinput.sButtons.Macro(axis == 32767, XinputNew.KeyCode.XINPUT_GAMEPAD_DPAD_RIGHT);
            xinput.sButtons.Macro(axis == -32768, XinputNew.KeyCode.XINPUT_GAMEPAD_DPAD_LEFT);
        }

        if (evDevice == null || evDevice.getMotionRange(android.view.MotionEvent.AXIS_HAT_Y) != null)
        {
            axis = ev.getAxisValue(android.view.MotionEvent.AXIS_HAT_Y);
            // Hat Y uses the reversed target range, so 32767 means DPAD_UP and -32768 means
            // DPAD_DOWN.
            axis = (short)Util.ProportionalZoom(axis, (float)-1, (float)1, (float)32767, (float)-32768);
            xinput.sButtons.Macro(axis == 32767, XinputNew.KeyCode.XINPUT_GAMEPAD_DPAD_UP);
            xinput.sButtons.Macro(axis == -32768, XinputNew.KeyCode.XINPUT_GAMEPAD_DPAD_DOWN);
        }
    }

    @Override
    public void Release() {}

    @Override
    public void Vibration(int flags, int timeout)
    {
        Vibrator vibrator;

        // An instance with no device cannot vibrate, so the call returns silently.
        if (device == null)
            return;

        // Runs the device's own vibrator, if it has one, for 100 milliseconds.
        if ((vibrator = device.getVibrator()) != null)
            vibrator.vibrate((long)100);
    }

    @Override
    public XinputNew getXinput() {
        // Returns the live state object, so callers see later pushes.
        return xinput;
    }
}
