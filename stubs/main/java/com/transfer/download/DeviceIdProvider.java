// Replacement for the transfer SDK's device id provider (com.transfer.download.DeviceIdProvider),
// written from its caller RequestBuilder: the device id sent with the requests (the Android id).
package com.transfer.download;

import android.content.Context;

import com.transfer.crypto.DeviceUtil;

public class DeviceIdProvider {
    private final Context context;

    public DeviceIdProvider(Context context) {
        this.context = context;
    }

    public String getDeviceId(Context context) {
        return DeviceUtil.getUdid(context != null ? context : this.context);
    }
}
