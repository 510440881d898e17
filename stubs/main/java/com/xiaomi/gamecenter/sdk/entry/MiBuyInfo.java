// Stand-in for the Xiaomi game center SDK's purchase (com.xiaomi.gamecenter.sdk.entry.MiBuyInfo), under the
// obfuscated member names its callers use: a(order id), b(amount), c(product text).
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
	private String cpOrderId;
	private int amount;
	private String cpUserInfo;

	public void a(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void b(int amount) {
		this.amount = amount;
	}

	public void c(String cpUserInfo) {
		this.cpUserInfo = cpUserInfo;
	}
}
