// Stand-in for the YunOS external-device SDK's key combination event (com.yunos.tv.exdeviceservice.keyboard.CombKeyEvent):
// an IEvent carrying the CombKey that matched, parcelled as the other events of the tree are.
// Device stand-in: no device is connected, so none is ever reported.
package com.yunos.tv.exdeviceservice.keyboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.yunos.tv.exdeviceservice.IEvent;

public class CombKeyEvent extends IEvent implements Parcelable {

    private CombKey combKey;

    public CombKeyEvent() {
    }

    CombKeyEvent(Parcel in) {
        readFromParcel(in);
    }

    public void setCombKey(CombKey combKey) {
        this.combKey = combKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(combKey != null ? 1 : 0);
        if (combKey != null) {
            combKey.writeToParcel(dest, flags);
        }
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        combKey = in.readInt() != 0 ? new CombKey(in) : null;
    }

    public static final Parcelable.Creator<CombKeyEvent> CREATOR = new CombKeyEventCreator();
}
