/*
 * Static helpers that send debug, info and error text to the Android log under one fixed tag. The
 * enabled flags are checked by callers, not inside these methods.
 */
package com.yunos.tv.exdeviceservice;

import android.util.Log;

public class DeviceServiceLog {
    public static boolean debugEnabled = false;
    public static boolean infoEnabled = false;
    public static boolean errorEnabled = false;

    public static void debug(String log) {
        Log.d("EXDeviceServiceSDK", log);
    }

    public static void info(String log) {
        Log.i("EXDeviceServiceSDK", log);
    }

    public static void error(String log) {
        Log.e("EXDeviceServiceSDK", log);
    }
}
