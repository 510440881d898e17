// Replacement for the Obbetia sky SDK's user data clear observer (com.obbetia.framework.skysdk.app.UserDataClearObserver),
// written from SkyAppService.deleteApplicationUserData: passes the package manager's result to the listener.
package com.obbetia.framework.skysdk.app;

import android.content.pm.IPackageDataObserver;

final class UserDataClearObserver extends IPackageDataObserver.Stub {
    final SkyAppService owner;
    final PackageDataClearListener listener;

    UserDataClearObserver(SkyAppService owner, PackageDataClearListener listener) {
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
