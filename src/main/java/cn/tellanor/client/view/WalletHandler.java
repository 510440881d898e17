package cn.tellanor.client.view;

import android.os.Handler;
import android.os.Message;

/**
 * 0: 白色边框飞到获得焦点的项
 */
class WalletHandler extends Handler {
	final MyWalletLayout layout;

	WalletHandler(MyWalletLayout layout) {
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			layout.flyWhiteBorder(layout.width, layout.height, layout.x, layout.y);
		}
	}
}
