// Replacement for the Obbetia sky SDK's tagged logger (com.obbetia.framework.skysdk.logger.SkyLogger), written from
// its caller SkyAppService: writes to android.util.Log.
package com.obbetia.framework.skysdk.logger;

import android.util.Log;

public class SkyLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
