// Replacement for the Obbetia sky SDK's description of an app offered on the net
// (com.obbetia.framework.skysdk.app.SkyNetAppInfo): SkyAppService reads its package name and version code.
package com.obbetia.framework.skysdk.app;

public class SkyNetAppInfo extends SkyAppInfo {
}
