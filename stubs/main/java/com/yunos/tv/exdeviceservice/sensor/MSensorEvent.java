// Stand-in for the YunOS external-device SDK's motion sensor event (com.yunos.tv.exdeviceservice.sensor.MSensorEvent):
// an IEvent carrying the sensor values. Device stand-in: no device is connected, so none is ever reported.
package com.yunos.tv.exdeviceservice.sensor;

import com.yunos.tv.exdeviceservice.IEvent;

public class MSensorEvent extends IEvent {

    private MSensorData data = new MSensorData();

    public MSensorEvent() {
    }

    public MSensorData getData() {
        return data;
    }
}
