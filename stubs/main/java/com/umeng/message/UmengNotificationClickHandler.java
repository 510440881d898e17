// Stand-in for Umeng push's notification click handler (com.umeng.message.UmengNotificationClickHandler),
// written from its subclass PushClickActionHandler: a click on a custom-action notification goes to
// dealWithCustomAction. Push stand-in: no notification is shown by itself.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.a.a_2;

public class UmengNotificationClickHandler {

	public void dealWithCustomAction(Context context, a_2 message) {
	}
}
