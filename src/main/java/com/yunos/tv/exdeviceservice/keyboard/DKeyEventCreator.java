package com.yunos.tv.exdeviceservice.keyboard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds DKeyEvent objects from a Parcel and allocates DKeyEvent arrays; the untyped Creator
 * methods delegate to these typed helpers.
 */
class DKeyEventCreator implements Parcelable.Creator {
    public DKeyEvent createDKeyEvent(Parcel in) {
        return new DKeyEvent(in);
    }

    public DKeyEvent[] newDKeyEventArray(int size) {
        return new DKeyEvent[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createDKeyEvent(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newDKeyEventArray(size);
    }
}
