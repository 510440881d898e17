// Replacement for the Obbetia sky SDK's move-to-internal observer (com.obbetia.framework.skysdk.app.InternalMoveObserver),
// written from SkyAppService.movePackage: when the move ends, tells the listener where the package now is
// (INTERNAL_MEMORY on success, EXTERNAL_MEDIA otherwise). This observer interface does not name the package.
package com.obbetia.framework.skysdk.app;

import android.content.pm.IPackageMoveObserver;
import android.os.Bundle;

final class InternalMoveObserver extends IPackageMoveObserver.Stub {
    /** PackageManager.MOVE_SUCCEEDED; other negative states are failures, 0..100 progress */
    private static final int MOVE_SUCCEEDED = -100;
    final SkyAppService owner;
    final PageMoveListener listener;

    InternalMoveObserver(SkyAppService owner, PageMoveListener listener) {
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
                    ? PackageMoveLocation.INTERNAL_MEMORY : PackageMoveLocation.EXTERNAL_MEDIA);
        }
    }
}
