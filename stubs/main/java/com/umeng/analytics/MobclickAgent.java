// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), written from its callers. Analytics
// stand-in: what the app reports is written to the log and sent nowhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	protected static final String TAG = "MobclickAgent";

	protected static void record(String what) {
		Log.d(TAG, what);
	}

	public static void setDebugMode(boolean debug) {
		record("debug mode " + debug);
	}

	public static void onResume(Context context) {
		record("onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		record("onPause " + context.getClass().getName());
	}
}
