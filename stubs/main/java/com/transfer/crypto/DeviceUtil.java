// Replacement for the transfer SDK's device id helper (com.transfer.crypto.DeviceUtil), written from
// its caller RequestBuilder: the device's udid is its Android id.
package com.transfer.crypto;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {

    public static String getUdid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
