// Replacement for the Obbetia sky SDK's SD card check (com.obbetia.framework.skysdk.android.SdCardChecker),
// written from its caller SkyAppService: whether external storage is mounted.
package com.obbetia.framework.skysdk.android;

import android.os.Environment;

public class SdCardChecker {

    public static boolean isSDCardAvaiable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
