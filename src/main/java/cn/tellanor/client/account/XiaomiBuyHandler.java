/*
 * Turns Xiaomi payment codes into actions on the main thread for XiaomiPayFragment: 10000 starts
 * payment, 0 and the listed negative codes show toasts, -102 also reopens the login dialog, and
 * unknown codes are ignored.
 */
package cn.tellanor.client.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

class XiaomiBuyHandler extends Handler{

	final XiaomiPayFragment fragment;

	XiaomiBuyHandler(XiaomiPayFragment xiaomiPayFragment) {
		this.fragment = xiaomiPayFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch ( msg.what ) {
			case 10000:
				// msg.obj must be a MiBuyInfo; the fragment itself is passed as the SDK's result
				// listener.
				MiBuyInfo miBuyInfo = (MiBuyInfo) msg.obj;
				MiCommplatform.getInstance().miUniPay(
						fragment.getActivity(), miBuyInfo, fragment);
				break;
			case -18006:
				GlToast.makeText(fragment.getActivity() ,
						R.string.xiaomi_payment_tips,Toast.LENGTH_SHORT).show();
				break;
			case -18005:
				GlToast.makeText(fragment.getActivity() ,
						R.string.product_exis_lab,Toast.LENGTH_LONG).show();
				break;
			case -18004: // 玩家取消购买界面
			case -12: // 玩家取消交易
				GlToast.makeText(fragment.getActivity() ,
						R.string.buy_cancel_lab,Toast.LENGTH_LONG).show();
				break;
			case -18003:
				GlToast.makeText(fragment.getActivity() ,
						R.string.buy_fail_lab,Toast.LENGTH_LONG).show();
				break;
			case 0:
				// Only the success toast checks for a detached fragment, where getActivity()
				// returns null.
				if ( null != fragment.getActivity() ) {
					GlToast.makeText(fragment.getActivity() ,
							R.string.buy_success,Toast.LENGTH_LONG).show();
				}
				break;
			case -102:
				GlToast.makeText(fragment.getActivity() ,
						R.string.not_login_xiaomi_lab,Toast.LENGTH_LONG).show();
				// The dialog is shown only when it exists and is not already visible.
				if ( null != fragment.loginDialog ) {
					if ( !fragment.loginDialog.isShowing() ) {
						fragment.loginDialog.show();
					}
				}
				break;
			default:
				break;
		}
	}

}
