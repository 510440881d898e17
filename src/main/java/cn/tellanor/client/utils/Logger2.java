package cn.tellanor.client.utils;

import android.util.Log;

/**
 * 调试日志，isDebug（设置 is_dubug）打开时才输出
 */
public class Logger2 {

	public static boolean isDebug = false;

	private static final String TAG = "Tellanor";

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void log(String tag, String msg) {
		if (isDebug)
			Log.d(tag, "" + msg);
	}

	public static void debug(String msg) {
		log(TAG, msg);
	}

	public static void debug(String tag, String msg) {
		log(tag, msg);
	}

	public static void logDebug(String tag, String msg) {
		log(tag, msg);
	}

	public static void logTag(String tag, String msg) {
		log(tag, msg);
	}

	public static void logTagged(String tag, String msg) {
		log(tag, msg);
	}

	public static void logWithTag(String tag, String msg) {
		log(tag, msg);
	}

	public static void logVerbose(String tag, String msg) {
		if (isDebug)
			Log.v(tag, "" + msg);
	}

	public static void info(String msg) {
		info(TAG, msg);
	}

	public static void info(String tag, String msg) {
		if (isDebug)
			Log.i(tag, "" + msg);
	}

	public static void logInfo(String tag, String msg) {
		info(tag, msg);
	}

	public static void warn(String tag, String msg) {
		if (isDebug)
			Log.w(tag, "" + msg);
	}

	public static void logWarn(String tag, String msg) {
		warn(tag, msg);
	}

	public static void error(String tag, String msg) {
		if (isDebug)
			Log.e(tag, "" + msg);
	}

	public static void logError(String tag, String msg) {
		error(tag, msg);
	}
}
