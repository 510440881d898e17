/*
 * Parcelable creator for IEvent. createFromParcel and newArray forward to the typed helpers,
 * newEvent, which builds an event from the parcel, and newEventArray, which returns an empty
 * array.
 */
package com.yunos.tv.exdeviceservice;

import android.os.Parcel;
import android.os.Parcelable;

class IEventCreator implements Parcelable.Creator {
    public IEvent newEvent(Parcel source) {
        return new IEvent(source);
    }

    public IEvent[] newEventArray(int size) {
        return new IEvent[size];
    }

    public Object createFromParcel(Parcel in) {
        return this.newEvent(in);
    }

    public Object[] newArray(int size) {
        return this.newEventArray(size);
    }
}
