// Stand-in for the Xiaomi game center SDK's pay listener (obfuscated com.xiaomi.gamecenter.sdk.g):
// a(code) gets the result of a purchase.
package com.xiaomi.gamecenter.sdk;

public interface g {

	void a(int code);
}
