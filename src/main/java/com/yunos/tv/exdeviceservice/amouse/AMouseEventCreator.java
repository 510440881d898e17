/*
 * Parcelable creator for AMouseEvent. createFromParcel and newArray delegate to newEvent, which
 * constructs an event from the parcel, and to newEventArray, which returns an empty typed array.
 */
package com.yunos.tv.exdeviceservice.amouse;

import android.os.Parcel;
import android.os.Parcelable;

class AMouseEventCreator implements Parcelable.Creator {
    public AMouseEvent newEvent(Parcel source) {
        return new AMouseEvent(source);
    }

    public AMouseEvent[] newEventArray(int size) {
        return new AMouseEvent[size];
    }

    public Object createFromParcel(Parcel in) {
        return this.newEvent(in);
    }

    public Object[] newArray(int size) {
        return this.newEventArray(size);
    }
}
