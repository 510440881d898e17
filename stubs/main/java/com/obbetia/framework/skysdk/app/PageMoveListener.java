// Replacement for the Obbetia sky SDK's package move listener (com.obbetia.framework.skysdk.app.PageMoveListener).
package com.obbetia.framework.skysdk.app;

public interface PageMoveListener {

    void onPackageMoved(String packageName, PackageMoveLocation location);
}
