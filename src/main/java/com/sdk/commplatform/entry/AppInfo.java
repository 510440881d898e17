/*
 * Holds an app's settings as a plain mutable bean: a Context, an app id, an app key and a version
 * check level. Setters store values as given, getters return them unchanged, and toString prints
 * all four.
 */
package com.sdk.commplatform.entry;

import android.content.Context;

public class AppInfo {
	public static final int VERSION_CHECK_LEVEL_STRICT = 0;
	public static final int VERSION_CHECK_LEVEL_NORMAL = 1;
	public Context ctx;
	private String appId;
	private String appKey;
	/**
	 * The setter stores any int; left unset it is 0, the same value as VERSION_CHECK_LEVEL_STRICT.
	 */
	private int versionCheckStatus;

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public Context getCtx() {
		return ctx;
	}

	public int getVersionCheckStatus() {
		return versionCheckStatus;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public void setVersionCheckStatus(int versionCheckStatus) {
		this.versionCheckStatus = versionCheckStatus;
	}

	@Override
	public String toString() {
		return "AppInfo [ctx=" + ctx + ", appId=" + appId + ", appKey="
				+ appKey + ",versionCheckStatus=" + versionCheckStatus + "]";
	}
}
