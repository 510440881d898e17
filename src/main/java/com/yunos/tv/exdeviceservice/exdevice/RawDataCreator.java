/*
 * Rebuilds RawData objects from a Parcel and allocates RawData arrays. The untyped
 * Parcelable.Creator methods delegate to these typed helpers.
 */
package com.yunos.tv.exdeviceservice.exdevice;

import android.os.Parcel;
import android.os.Parcelable;

class RawDataCreator implements Parcelable.Creator {
    public RawData createRawData(Parcel in) {
        return new RawData(in);
    }

    public RawData[] newRawDataArray(int size) {
        return new RawData[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createRawData(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newRawDataArray(size);
    }
}
