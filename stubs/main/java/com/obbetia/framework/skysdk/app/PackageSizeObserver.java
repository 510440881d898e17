// Replacement for the Obbetia sky SDK's package size observer (com.obbetia.framework.skysdk.app.PackageSizeObserver),
// written from SkyAppService.getAppSize: passes code, data and cache sizes to the listener (0 when not had).
package com.obbetia.framework.skysdk.app;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

final class PackageSizeObserver extends IPackageStatsObserver.Stub {
    final SkyAppService owner;
    final PackageSizeListener listener;
    final String packageName;

    PackageSizeObserver(SkyAppService owner, PackageSizeListener listener, String packageName) {
        this.owner = owner;
        this.listener = listener;
        this.packageName = packageName;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        if (listener != null) {
            boolean ok = succeeded && stats != null;
            listener.onPackageSize(packageName, ok ? stats.codeSize : 0);
            listener.onPackageDataSize(packageName, ok ? stats.dataSize : 0);
            listener.onPackageCachedSize(packageName, ok ? stats.cacheSize : 0);
        }
    }
}
