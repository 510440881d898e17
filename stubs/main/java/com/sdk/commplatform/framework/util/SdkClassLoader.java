// Stand-in for the Unicom commplatform SDK's dynamic-APK class loader
// (com.sdk.commplatform.framework.util.SdkClassLoader). No vendor APK is shipped here, so no code is loaded
// from dexPath: the app's own class loader is returned, in which the SDK's classes are not found.
package com.sdk.commplatform.framework.util;

import android.content.Context;

public class SdkClassLoader {

	public static ClassLoader getClassLoader(Context context, String dexPath) {
		return context.getClassLoader();
	}
}
