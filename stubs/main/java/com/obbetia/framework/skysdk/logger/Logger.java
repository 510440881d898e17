// Replacement for the Obbetia sky SDK's logger (com.obbetia.framework.skysdk.logger.Logger), written from its caller
// SkyAppService: writes to android.util.Log.
package com.obbetia.framework.skysdk.logger;

import android.util.Log;

public class Logger {
    private static final String TAG = "SkySDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
