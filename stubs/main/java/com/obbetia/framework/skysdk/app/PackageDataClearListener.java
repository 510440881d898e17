// Replacement for the Obbetia sky SDK's cache/data clear listener (com.obbetia.framework.skysdk.app.PackageDataClearListener).
package com.obbetia.framework.skysdk.app;

public interface PackageDataClearListener {

    void onDeleteCacheComplete(String packageName, boolean succeeded, String error);
}
