// Replacement for the transfer SDK's configuration (com.transfer.config.AppConfig), written from its
// caller GameSdk.init: it keeps the app id and key in AppInfo2 for the requests.
package com.transfer.config;

public class AppConfig {
    private static AppConfig instance;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void setAppInfo(String appId, String appKey) {
        AppInfo2.appId = appId;
        AppInfo2.appKey = appKey;
    }
}
