// Stand-in for the YunOS external-device SDK's joystick event (com.yunos.tv.exdeviceservice.motion.JMotionEvent):
// an IEvent carrying the axis data. Device stand-in: no device is connected, so none is ever reported.
package com.yunos.tv.exdeviceservice.motion;

import com.yunos.tv.exdeviceservice.IEvent;

public class JMotionEvent extends IEvent {

    private b_2 data = new b_2();

    public JMotionEvent() {
    }

    public b_2 getData() {
        return data;
    }
}
