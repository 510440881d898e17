// Replacement for the Unicom commplatform SDK's plugin context (com.sdk.commplatform.framework.util.PluginContextWrapper),
// written from the proxy services that call it: a context that answers with the plugin's resources and class loader.
package com.sdk.commplatform.framework.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

public class PluginContextWrapper extends ContextWrapper {
	private final Resources resources;
	private final ClassLoader classLoader;

	private PluginContextWrapper(Context base, Resources resources, ClassLoader classLoader) {
		super(base);
		this.resources = resources;
		this.classLoader = classLoader;
	}

	public static Context constructContextWrapper(Context base, Resources resources, ClassLoader classLoader,
			String packageName) {
		return new PluginContextWrapper(base, resources, classLoader);
	}

	@Override
	public Resources getResources() {
		return resources != null ? resources : super.getResources();
	}

	@Override
	public ClassLoader getClassLoader() {
		return classLoader != null ? classLoader : super.getClassLoader();
	}
}
