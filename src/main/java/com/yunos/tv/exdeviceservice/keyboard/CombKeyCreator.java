package com.yunos.tv.exdeviceservice.keyboard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CombKey objects from a Parcel and allocates CombKey arrays; the untyped Creator
 * overrides forward to these typed methods.
 */
class CombKeyCreator implements Parcelable.Creator {
    public CombKey createCombKey(Parcel in) {
        return new CombKey(in);
    }

    public CombKey[] newCombKeyArray(int size) {
        return new CombKey[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createCombKey(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newCombKeyArray(size);
    }
}
