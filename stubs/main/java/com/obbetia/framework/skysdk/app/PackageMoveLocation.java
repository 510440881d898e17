// Replacement for the Obbetia sky SDK's package location (com.obbetia.framework.skysdk.app.PackageMoveLocation).
package com.obbetia.framework.skysdk.app;

public enum PackageMoveLocation {
    INTERNAL_MEMORY, EXTERNAL_MEDIA
}
