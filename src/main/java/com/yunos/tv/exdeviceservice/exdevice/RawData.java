/*
 * Carries one report's device id, report type and a 32-byte payload, and moves them through a
 * Parcel in the order id, type, bytes. readFromParcel and writeToParcel must keep that order
 * matched, or the fields shift.
 */
package com.yunos.tv.exdeviceservice.exdevice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *	外设原始数据类。
 *	包含了外设的原始数据以及交互数据。
 *
 *	@see IEvent
 */
public class RawData implements Parcelable {
    public int deviceId = -1;
    public int type = -1;
    public byte[] data = new byte[32];

    public RawData() {
    }

    RawData(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<RawData> CREATOR = new RawDataCreator();

    public void readFromParcel(Parcel in) {
        deviceId = in.readInt();
        type = in.readInt();
        // readByteArray fills the existing 32-byte array in place, so the parcelled array must
        // have the same length.
        in.readByteArray(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(", mDeviceId=").append(deviceId).append(", mType=").append(type);
        stringBuilder.append(", mData is: ");
        if (data != null) {
            int size = data.length;
            for (int i = 0; i < size; ++i) {
                // Masking with 0xff turns the signed byte into 0..255, so byte -1 prints as ff and
                // not ffffffff.
                stringBuilder.append(Integer.toHexString(data[i] & 0xff));
                if (i < size - 1) {
                    stringBuilder.append(", ");
                }
            }
        } else {
            stringBuilder.append("null");
        }

        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deviceId);
        dest.writeInt(type);
        dest.writeByteArray(data);
    }
}
