// Replacement for the Obbetia sky SDK's install listener (com.obbetia.framework.skysdk.app.AppInstallListener):
// SkyAppService only keeps the one it is given.
package com.obbetia.framework.skysdk.app;

public interface AppInstallListener {
}
