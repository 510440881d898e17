// Replacement for the Obbetia sky SDK's app description (com.obbetia.framework.skysdk.app.SkyAppInfo), with the fields
// SkyAppService fills and reads.
package com.obbetia.framework.skysdk.app;

import android.graphics.drawable.Drawable;

public class SkyAppInfo {
    public String appName;
    public String pname;
    public String mainActivity;
    public String versionName;
    public int versionCode;
    public String apkPath;
    public Drawable icon;
}
