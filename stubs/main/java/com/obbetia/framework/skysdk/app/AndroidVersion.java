// Replacement for the Obbetia sky SDK's Android version helper (com.obbetia.framework.skysdk.app.AndroidVersion),
// written from its caller SkyAppService.
package com.obbetia.framework.skysdk.app;

import android.os.Build;

public class AndroidVersion {

    public static int getSDKVersionNumber() {
        return Build.VERSION.SDK_INT;
    }
}
