package com.yunos.tv.exdeviceservice.keyboard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CombKeyEvent objects from a Parcel and allocates arrays of them. The untyped
 * Parcelable.Creator overrides simply delegate to the typed helpers.
 */
class CombKeyEventCreator implements Parcelable.Creator {
    public CombKeyEvent createCombKeyEvent(Parcel in) {
        return new CombKeyEvent(in);
    }

    public CombKeyEvent[] newCombKeyEventArray(int size) {
        return new CombKeyEvent[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createCombKeyEvent(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newCombKeyEventArray(size);
    }
}
