// Stand-in for the Unicom commplatform SDK's proxy service (com.sdk.commplatform.ProxyService): only the
// class loader and resources of the dynamic SDK that Commplatform hands to it. No dynamic SDK is here, so it
// binds nothing.
package com.sdk.commplatform;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.IBinder;

public class ProxyService extends Service {
	public static ClassLoader mClassLoader;
	public static Resources mResource;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
