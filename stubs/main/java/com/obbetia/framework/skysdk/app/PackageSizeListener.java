// Replacement for the Obbetia sky SDK's package size listener (com.obbetia.framework.skysdk.app.PackageSizeListener).
package com.obbetia.framework.skysdk.app;

public interface PackageSizeListener {

    void onPackageSize(String packageName, long size);

    void onPackageDataSize(String packageName, long size);

    void onPackageCachedSize(String packageName, long size);
}
