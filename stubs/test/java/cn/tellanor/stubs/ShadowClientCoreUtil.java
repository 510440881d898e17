// Stand-in for the native ClientCore library behind com.tellanor.clientcore.util.Util (a Robolectric shadow): the
// natives the app calls, answered from what this (host-side) device has. SetVideoWindow is left to Robolectric's
// default for native methods (returns 0: nothing to place on the host).
package cn.tellanor.stubs;

import android.os.Build;
import android.os.SystemProperties;

import com.tellanor.clientcore.Common.VideoDecodeType;
import com.tellanor.clientcore.util.Util;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Util.class)
public class ShadowClientCoreUtil {

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected static String GetSystemProperties(String key) {
		return SystemProperties.get(key);
	}

	/** Auto resolves to the decoder this device has: no vendor hardware decoder here, so MediaCodec (or FFMpeg). */
	@Implementation
	protected static VideoDecodeType LookupVideoDecodeType(VideoDecodeType decodeType) {
		if (decodeType != VideoDecodeType.Auto) {
			return decodeType;
		}
		return Build.VERSION.SDK_INT >= 16 ? VideoDecodeType.MediaCodec : VideoDecodeType.FFMpeg;
	}
}
