// Stand-in for Umeng push's message handler (com.umeng.message.UmengMessageHandler), written from its subclass
// TellanorPushMessageHandler. Push stand-in: no push arrives by itself. By default a custom message is
// dropped and a notification message gets a plain notification (title, text, ticker, the app's icon).
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.a.a_2;

public class UmengMessageHandler {

	public void dealWithCustomMessage(Context context, a_2 message) {
	}

	public Notification getNotification(Context context, a_2 message) {
		return new Notification.Builder(context).setContentTitle(message.g).setContentText(message.h)
				.setTicker(message.f).setSmallIcon(getSmallIconId(context, message)).setAutoCancel(true).build();
	}

	public int getSmallIconId(Context context, a_2 message) {
		return context.getApplicationInfo().icon;
	}
}
