// Replacement for the Obbetia sky SDK's move-to-external observer (com.obbetia.framework.skysdk.app.ExternalMoveObserver),
// written from SkyAppService.movePackage: when the move ends, tells the listener where the package now is
// (EXTERNAL_MEDIA on success, INTERNAL_MEMORY otherwise). This observer interface does not name the package.
package com.obbetia.framework.skysdk.app;

import android.content.pm.IPackageMoveObserver;
import android.os.Bundle;

final class ExternalMoveObserver extends IPackageMoveObserver.Stub {
    /** PackageManager.MOVE_SUCCEEDED; other negative states are failures, 0..100 progress */
    private static final int MOVE_SUCCEEDED = -100;
    final SkyAppService owner;
    final PageMoveListener listener;

    ExternalMoveObserver(SkyAppService owner, PageMoveListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onCreated(int moveId, Bundle extras) {
    }

    @Override
    public void onStatusChanged(int moveId, int status, long estMillis) {
        if (status < 0 && listener != null) {
            listener.onPackageMoved(null, status == MOVE_SUCCEEDED
                    ? PackageMoveLocation.EXTERNAL_MEDIA : PackageMoveLocation.INTERNAL_MEMORY);
        }
    }
}
