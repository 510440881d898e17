// Replacement for the Obbetia sky SDK's app filter (com.obbetia.framework.skysdk.app.AppFilterRule): picks apps from a list.
package com.obbetia.framework.skysdk.app;

import java.util.List;

public interface AppFilterRule {

    List<SkyAppInfo> filter(List<SkyAppInfo> apps);
}
