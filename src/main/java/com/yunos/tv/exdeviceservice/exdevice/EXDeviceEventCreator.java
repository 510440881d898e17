/*
 * Rebuilds EXDeviceEvent objects from a Parcel and allocates typed arrays of them. The untyped
 * Parcelable.Creator overrides just forward to these typed helpers.
 */
package com.yunos.tv.exdeviceservice.exdevice;

import android.os.Parcel;
import android.os.Parcelable;

class EXDeviceEventCreator implements Parcelable.Creator {
    public EXDeviceEvent createEvent(Parcel in) {
        return new EXDeviceEvent(in);
    }

    public EXDeviceEvent[] newEventArray(int size) {
        return new EXDeviceEvent[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createEvent(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newEventArray(size);
    }
}
