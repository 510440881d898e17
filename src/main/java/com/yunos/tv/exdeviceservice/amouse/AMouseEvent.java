/*
 * Carries mouse position, a middle value and an array of key states as a Parcelable event, writing
 * these fields after the superclass's own fields.
 */
package com.yunos.tv.exdeviceservice.amouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.yunos.tv.exdeviceservice.IEvent;

public class AMouseEvent extends IEvent implements Parcelable {

    private AMouseData data;

    public AMouseEvent() {
        data = new AMouseData();
    }

    /**
     * Reads the mouse fields only if data is still null once the superclass constructor returns,
     * so they are not read a second time if that constructor already filled them.
     */
    AMouseEvent(Parcel in) {
        super(in);
        if (data == null) {
            data = new AMouseData();
            this.readFromParcel(in);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("mData:").append(data);
        return buf.toString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: superclass fields, then posX, posY, midValue, keyStates; readFromParcel
        // reads them back in exactly this sequence.
        super.writeToParcel(dest, flags);
        dest.writeInt(data.posX);
        dest.writeInt(data.posY);
        dest.writeInt(data.midValue);
        dest.writeIntArray(data.keyStates);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        if (data == null) {
            data = new AMouseData();
        }
        data.posX = in.readInt();
        data.posY = in.readInt();
        data.midValue = in.readInt();
        // Fills the existing keyStates array instead of allocating one, so its length must equal
        // the written array's length, or Parcel throws.
        in.readIntArray(data.keyStates);
    }

    public AMouseData getData() {
        return data;
    }

    public static final Creator<AMouseEvent> CREATOR = new AMouseEventCreator();
}
