// Stand-in for the Xiaomi game center SDK's platform (obfuscated com.xiaomi.gamecenter.sdk.e, named
// MiCommplatform where a caller uses the plain name). Billing and sign-in stand-in: no Xiaomi account is on
// this device, so a sign-in answers "login failed" (-102) and a purchase answers "pay cancelled" (-18004),
// the SDK's codes that the callers check. Nobody is signed in and nothing is paid.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class e {
	private static final int LOGIN_FAIL = -102;
	private static final int PAY_CANCEL = -18004;

	private static final e instance = new e();
	static MiAppInfo appInfo;

	/** init */
	public static void a(Context context, MiAppInfo info) {
		appInfo = info;
	}

	/** getInstance */
	public static e a() {
		return instance;
	}

	/** login */
	public void a(Activity activity, h listener) {
		listener.a(LOGIN_FAIL, null);
	}

	/** pay */
	public void a(Activity activity, MiBuyInfo buyInfo, g listener) {
		listener.a(PAY_CANCEL);
	}
}
