/*
 * Carries a keyboard D-Key event across a Parcel: the inherited event fields come first, then a
 * key count, then, only when that count is positive, the key-code and action arrays.
 * readFromParcel reads in the same order writeToParcel writes, so the two must change together.
 */
package com.yunos.tv.exdeviceservice.keyboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.yunos.tv.exdeviceservice.IEvent;

/**
 *	键盘D-Key事件类。
 *	键盘D-Key事件数据由一个D-Key事件以及其对应的RawData数据组成。可以通过IEvent类中提供的getRawData()方法
 *	获取RawData数据，包括了事件的原始数据，键盘D-Key事件的数据则可以用KeyEventData类表示
 *
 *
 */
public class DKeyEvent extends IEvent implements Parcelable {

    private KeyEventData keyData;

    public DKeyEvent() {
        keyData = new KeyEventData();
    }

    DKeyEvent(Parcel in) {
        keyData = new KeyEventData();

        // keyData has to exist before this call, because readFromParcel fills its existing arrays
        // instead of creating new ones.
        readFromParcel(in);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        keyData.keyCount = in.readInt();
        // A count of zero or less means writeToParcel wrote no arrays, so none are read here.
        if (keyData.keyCount > 0) {
            in.readIntArray(keyData.keyCodes);
            in.readIntArray(keyData.actions);
        }
    }

    public static final Parcelable.Creator<DKeyEvent> CREATOR = new DKeyEventCreator();

    public KeyEventData getKeyData() {
        return keyData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("mData:").append(keyData);
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(keyData.keyCount);
        if (keyData.keyCount > 0) {
            dest.writeIntArray(keyData.keyCodes);
            dest.writeIntArray(keyData.actions);
        }
    }
}
