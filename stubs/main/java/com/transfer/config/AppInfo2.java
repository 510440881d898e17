// Replacement for the transfer SDK's app identity holder (com.transfer.config.AppInfo2), written from
// its callers: AppConfig.setAppInfo stores the app id and key here, RequestBuilder reads them.
package com.transfer.config;

public class AppInfo2 {
    public static String appId;
    public static String appKey;
}
