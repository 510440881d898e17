// Stand-in for the Xiaomi game center SDK's platform under its plain name (com.xiaomi.gamecenter.sdk.MiCommplatform):
// the same platform as the obfuscated e, whose answers it gives (a purchase is never paid).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform extends e {
	private static final MiCommplatform instance = new MiCommplatform();

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, g listener) {
		a(activity, buyInfo, listener);
	}
}
