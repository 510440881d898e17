// Stand-in for the Xiaomi game center SDK's app info (com.xiaomi.gamecenter.sdk.entry.MiAppInfo), under the
// obfuscated member names its callers use: a(appId), b(appKey).
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
	private String appId;
	private String appKey;

	public void a(String appId) {
		this.appId = appId;
	}

	public void b(String appKey) {
		this.appKey = appKey;
	}
}
