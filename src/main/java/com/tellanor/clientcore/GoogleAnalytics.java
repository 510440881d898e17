package com.tellanor.clientcore;

import android.util.Log;

/*
 * 事件统计：本机不连接任何统计服务，事件交给日志
 */
public final class GoogleAnalytics
{
	private static final String TAG = "GoogleAnalytics";

	public static void SendEvent(String category, String action, String label, long value)
	{
		Log.i(TAG, "Event [category=" + category + ", action=" + action + ", label=" + label + ", value=" + value + "]");
	}

	public static void SendScreenView(String screenName)
	{
		Log.i(TAG, "ScreenView [screenName=" + screenName + "]");
	}
}
