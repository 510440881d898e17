// Stand-in for the YunOS external-device SDK's joystick axis data (obfuscated com.yunos.tv.exdeviceservice.motion.b,
// spelled b_2 by GameActivity): the axis values of a JMotionEvent (EXDeviceHandler fills values), b(axis) reads
// one, a(value)/a(axis) tell a usable value and axis. Device stand-in: no device is connected, so none is reported.
package com.yunos.tv.exdeviceservice.motion;

public class b_2 {
    /** the six axes: LX, LY, RX, RY, L2, R2 */
    public float[] values = new float[6];

    public float b(int axis) {
        return values[axis];
    }

    public static boolean a(float value) {
        return !Float.isNaN(value);
    }

    public static boolean a(int axis) {
        return axis >= 0 && axis < 6;
    }
}
