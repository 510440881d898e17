// Stand-in for the native ClientCore library behind com.tellanor.clientcore.util.MyLog (a Robolectric shadow): the
// library's log goes to android.util.Log while it is enabled.
package cn.tellanor.stubs;

import android.util.Log;

import com.tellanor.clientcore.util.MyLog;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MyLog.class)
public class ShadowMyLog {

	private static final String TAG = "ClientCore";
	private static volatile boolean enabled = true;

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected static void setEnable(boolean enable) {
		enabled = enable;
	}

	@Implementation
	protected static void i(String message) {
		if (enabled) Log.i(TAG, message);
	}

	@Implementation
	protected static void w(String message) {
		if (enabled) Log.w(TAG, message);
	}

	@Implementation
	protected static void e(String message) {
		if (enabled) Log.e(TAG, message);
	}
}
