// Stand-in for the YunOS external-device SDK's device state event (com.yunos.tv.exdeviceservice.exdevice.EXDeviceEvent):
// an IEvent carrying the device's EXDeviceState, parcelled as the other events of the tree are.
// Device stand-in: no device is connected, so none is ever reported.
package com.yunos.tv.exdeviceservice.exdevice;

import android.os.Parcel;
import android.os.Parcelable;

import com.yunos.tv.exdeviceservice.IEvent;

public class EXDeviceEvent extends IEvent implements Parcelable {

    private EXDeviceState data;

    public EXDeviceEvent() {
        data = new EXDeviceState();
    }

    EXDeviceEvent(Parcel in) {
        data = new EXDeviceState();
        readFromParcel(in);
    }

    public EXDeviceState getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(data.connectionState);
        dest.writeInt(data.powerPercent);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        data.connectionState = in.readInt();
        data.powerPercent = in.readInt();
    }

    public static final Parcelable.Creator<EXDeviceEvent> CREATOR = new EXDeviceEventCreator();
}
