// Replacement for the Obbetia sky SDK's launch data (com.obbetia.framework.skysdk.util.SkyData): SkyAppService only
// passes its text (toString) to the launched app.
package com.obbetia.framework.skysdk.util;

public class SkyData {
}
