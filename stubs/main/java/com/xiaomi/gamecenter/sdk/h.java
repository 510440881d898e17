// Stand-in for the Xiaomi game center SDK's login listener (obfuscated com.xiaomi.gamecenter.sdk.h):
// a(code, account) gets the result of a sign-in.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface h {

	void a(int code, MiAccountInfo account);
}
