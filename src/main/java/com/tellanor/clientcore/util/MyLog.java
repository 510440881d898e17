/*
 * Static entry points into the native ClientCore library, which is loaded once when the class
 * initializes. LogFunc is the Java interface passed to AddLogFunc together with a user name.
 */
package com.tellanor.clientcore.util;

public class MyLog {

	public interface LogFunc {
		void OnLog(final String loginfo);
	}
	
	static {
		System.loadLibrary("ClientCore");
	}
	
    public static final native void AddLogFunc(final String username, final LogFunc func);
    public static final native void RemoveLogFunc(final String username);
    public static final native void i(final String message);
    public static final native void e(final String message);
    public static final native void w(final String message);
    public static final native void setEnable (final boolean enable);
    public static final native void setFileSaver (final String filepath);
}
