/*
 * Runs WeChat binding steps on the main thread for WxBindFragment: message 1 calls
 * bindWithUnionId, message 2 shows the bind-failure toast, and other codes are ignored.
 */
package cn.tellanor.client.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

class IdleHandler extends Handler{

	final WxBindFragment owner;

	IdleHandler(WxBindFragment wxBindFragment) {
		this.owner = wxBindFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				owner.bindWithUnionId();
				break;
			case 2:
				GlToast.makeText(owner.getActivity(), R.string.bind_wx_fail_tips, Toast.LENGTH_LONG).show();
				break;
			default:
				return;
		}
	}
}
