// Stand-in for the Unicom commplatform SDK's dynamic-APK resources
// (com.sdk.commplatform.framework.util.SdkResources). No vendor APK is shipped here, so they are the app's
// own resources.
package com.sdk.commplatform.framework.util;

import android.content.Context;
import android.content.res.Resources;

public class SdkResources {
	private final Resources resources;

	private SdkResources(Resources resources) {
		this.resources = resources;
	}

	public static SdkResources getResources(Context context, String dexPath) {
		return new SdkResources(context.getResources());
	}

	public Resources getResources() {
		return resources;
	}
}
