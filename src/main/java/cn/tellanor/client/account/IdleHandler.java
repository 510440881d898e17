package cn.tellanor.client.account;

import android.os.Handler;
import android.os.Message;

class IdleHandler extends Handler{

	final WxBindFragment owner;

	IdleHandler(WxBindFragment wxBindFragment) {
		this.owner = wxBindFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			default:
				return;
		}
	}
}
