/*
 * Parcelable base event that carries a device id and a RawData payload. writeToParcel and
 * readFromParcel must keep the same field order, and CREATOR rebuilds instances through
 * IEventCreator.
 */
package com.yunos.tv.exdeviceservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.yunos.tv.exdeviceservice.exdevice.RawData;

public class IEvent implements Parcelable {

    private int deviceId;
    private RawData rawData;

    protected IEvent() {
        // -1 marks no device until setDeviceId or a parcel supplies one; rawData starts as an
        // empty RawData.
        deviceId = -1;
        rawData = new RawData();
    }

    protected IEvent(Parcel in) {
        deviceId = -1;
        rawData = new RawData();
        this.readFromParcel(in);
    }

    public int describeContents() {
        return 0;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("mDeviceId:").append(deviceId);
        return buf.toString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deviceId);
        // writeValue stores a type marker with the value, so a null rawData is written as well and
        // comes back as null.
        dest.writeValue(rawData);
    }

    public void readFromParcel(Parcel in) {
        deviceId = in.readInt();
        // Reads in write order, id first, then the payload, resolved with RawData's class loader.
        rawData = (RawData) in.readValue(RawData.class.getClassLoader());
    }

    public void setRawData(RawData rawData) {
        this.rawData = rawData;
    }

    public RawData getRawData() {
        return rawData;
    }

    public static final Creator<IEvent> CREATOR = new IEventCreator();
}
