// Stand-in for the Xiaomi game center SDK's platform (obfuscated com.xiaomi.gamecenter.sdk.e, named
// MiCommplatform where a caller uses the plain name). Billing and sign-in stand-in: a sign-in signs in a stand-in
// Xiaomi account (0), so that the app goes on to its purchase, and a purchase answers "pay cancelled" (-18004),
// the SDK's codes that the callers check. Nothing is paid.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class e {
	private static final int LOGIN_OK = 0;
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
		listener.a(LOGIN_OK, new MiAccountInfo());
	}

	/** pay */
	public void a(Activity activity, MiBuyInfo buyInfo, g listener) {
		listener.a(PAY_CANCEL);
	}
}
