/*
 * Handles XiaomiPayHelper login results on the thread whose Looper created the handler. Success
 * (0) marks the SDK initialised, shows a toast and immediately launches the payment. Codes -102
 * and -18006 clear the stored appInfo and show the matching toast, and any other code is ignored.
 */
package cn.tellanor.client.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.tellanor.shafa42.R;

class LoginMessageHandler extends Handler {
	final XiaomiPayHelper owner;

	LoginMessageHandler(XiaomiPayHelper helper) {
		super();
		owner = helper;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			XiaomiPayHelper.sdkInitialized = true;
			GlToast.makeText(owner.activity, R.string.xiaomi_login_success_lab,
					Toast.LENGTH_SHORT).show();
			owner.launchPayment();
			break;
		case -102:
			XiaomiPayHelper.appInfo = null;
			GlToast.makeText(owner.activity, R.string.xiaomi_login_fail_lab,
					Toast.LENGTH_SHORT).show();
			break;
		case -18006:
			XiaomiPayHelper.appInfo = null;
			GlToast.makeText(owner.activity, R.string.xiaomi_payment_tips,
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
