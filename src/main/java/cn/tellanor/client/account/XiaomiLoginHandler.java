/*
 * Handles Xiaomi login results for XiaomiPayFragment through static state shared by all its
 * instances: -18006 and -102 clear appInfo and show failure toasts, 0 sets sdkInitialized and
 * shows success, and other codes do nothing.
 */
package cn.tellanor.client.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

class XiaomiLoginHandler extends Handler{

	final XiaomiPayFragment fragment;

	XiaomiLoginHandler(XiaomiPayFragment xiaomiPayFragment) {
		this.fragment = xiaomiPayFragment;
	}


	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -18006:
			XiaomiPayFragment.appInfo = null;
			GlToast.makeText(fragment.getActivity() ,
					R.string.xiaomi_payment_tips,Toast.LENGTH_SHORT).show();
			break;
		case -102:
			XiaomiPayFragment.appInfo = null;
			GlToast.makeText(fragment.getActivity() ,
					R.string.xiaomi_login_fail_lab,Toast.LENGTH_SHORT).show();
			break;
		case 0:
			XiaomiPayFragment.sdkInitialized = true;
			GlToast.makeText(fragment.getActivity() ,
					R.string.xiaomi_login_success_lab,Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
