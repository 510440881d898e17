// Replacement for the Obbetia sky SDK's state of a net app on this device (com.obbetia.framework.skysdk.app.NetAppStatus).
package com.obbetia.framework.skysdk.app;

public enum NetAppStatus {
    NOINSTALLED, INSTALLED, NEEEDUPDATED
}
