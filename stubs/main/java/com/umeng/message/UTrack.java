// Stand-in for Umeng push's tracking (com.umeng.message.UTrack), written from its caller PushClickTrackRunnable.
// Analytics stand-in: a message click is written to the log and sent nowhere.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.a.a_2;

public class UTrack {
	private static UTrack instance;

	public static synchronized UTrack getInstance(Context context) {
		if (instance == null) {
			instance = new UTrack();
		}
		return instance;
	}

	public void trackMsgClick(a_2 message) {
		Log.d("UTrack", "message click: " + message.g);
	}
}
