/*
 * Turns XiaomiPayHelper payment results into UI on the handler's Looper thread. Success, cancel
 * (-12, -18004), failure (-18003), -18005 and -18006 each show their own toast. Code 10000 passes
 * the MiBuyInfo from msg.obj, along with the owner, to the SDK call. Code -102 resets
 * sdkInitialized and reshows the owner's dialog if it is hidden.
 */
package cn.tellanor.client.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.tellanor.shafa42.R;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

class PaymentMessageHandler extends Handler {
	final XiaomiPayHelper owner;

	PaymentMessageHandler(XiaomiPayHelper helper) {
		super();
		owner = helper;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Only the success toast checks that owner.activity is non-null.
			if (owner.activity != null)
				GlToast.makeText(owner.activity, R.string.buy_success,
						Toast.LENGTH_LONG).show();
			break;
		case -18006:
			GlToast.makeText(owner.activity, R.string.xiaomi_payment_tips,
					Toast.LENGTH_SHORT).show();
			break;
		case 10000:
			// Code 10000 requires msg.obj to be a MiBuyInfo; any other object throws
			// ClassCastException.
			MiBuyInfo mBuyInfo = (MiBuyInfo) msg.obj;
			com.xiaomi.gamecenter.sdk.e.a().a(owner.activity, mBuyInfo,
					owner);
			break;
		case -18005:
			GlToast.makeText(owner.activity, R.string.product_exis_lab,
					Toast.LENGTH_LONG).show();
			break;
		case -12:
		case -18004:
			GlToast.makeText(owner.activity, R.string.buy_cancel_lab,
					Toast.LENGTH_LONG).show();
			break;
		case -18003:
			GlToast.makeText(owner.activity, R.string.buy_fail_lab,
					Toast.LENGTH_LONG).show();
			break;
		case -102:
			XiaomiPayHelper.sdkInitialized = false;
			GlToast.makeText(owner.activity, R.string.not_login_xiaomi_lab,
					Toast.LENGTH_LONG).show();
			// The dialog is shown only when it exists and is not already showing, so repeated -102
			// messages do not show it twice.
			if (owner.dialog != null && !owner.dialog.isShowing())
				owner.dialog.show();
			break;
		}
	}
}
