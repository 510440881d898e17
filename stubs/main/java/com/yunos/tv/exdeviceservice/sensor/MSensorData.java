// Stand-in for the YunOS external-device SDK's motion sensor data: the values of an MSensorEvent (EXDeviceHandler
// fills them). Device stand-in: no device is connected, so none is reported.
package com.yunos.tv.exdeviceservice.sensor;

public class MSensorData {
    public float[] values = new float[9];
}
