// Stand-in for the Unicom commplatform SDK's proxy activity (com.sdk.commplatform.ProxyActivity): only the
// class loader and resources of the dynamic SDK that Commplatform hands to it. No dynamic SDK is here, so it
// shows nothing of its own.
package com.sdk.commplatform;

import android.app.Activity;
import android.content.res.Resources;

public class ProxyActivity extends Activity {
	public static ClassLoader mClassLoader;
	public static Resources mResource;
}
