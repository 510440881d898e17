/*
 * Receives the WeChat bind result for WxBindFragment. It stores the unionid extra in qrcodeUrl,
 * sets bindHint to "app", then posts message 1 to the fragment's handler for ret 0 and message 2
 * otherwise; a missing ret defaults to -1.
 */
package cn.tellanor.client.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UnionIdReceiver extends BroadcastReceiver{

	final WxBindFragment owner;

	UnionIdReceiver(WxBindFragment wxBindFragment) {
		this.owner = wxBindFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.qrcodeUrl = intent.getStringExtra("unionid");
		int ret = intent.getIntExtra("ret", -1);
		owner.bindHint = "app";
		if ( ret == 0 ) {
			owner.handler.sendEmptyMessage(1);
		}  else {
			owner.handler.sendEmptyMessage(2);
        }
	}

}
