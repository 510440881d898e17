// Replacement for the Obbetia sky SDK's cache clear observer (com.obbetia.framework.skysdk.app.CacheDeleteObserver),
// written from SkyAppService.deleteApplicationCacheFile: passes the package manager's result to the listener.
package com.obbetia.framework.skysdk.app;

import android.content.pm.IPackageDataObserver;

final class CacheDeleteObserver extends IPackageDataObserver.Stub {
    final SkyAppService owner;
    final PackageDataClearListener listener;

    CacheDeleteObserver(SkyAppService owner, PackageDataClearListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onRemoveCompleted(String packageName, boolean succeeded) {
        if (listener != null) {
            listener.onDeleteCacheComplete(packageName, succeeded, null);
        }
    }
}
