/*
 * Action callback that WebJsBridge.Buy passes to ChargeManager.charge; when invoked, it opens
 * RechargeableActivity from the bridge's context with page_flag 1 and phone_card_recharge false.
 */
package cn.tellanor.client.utils;

import android.content.Intent;

import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.charge.ActionCallback;

class RechargeFinishedListener implements ActionCallback {
	RechargeFinishedListener(WebJsBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void onAction() {
		Intent intent = new Intent(bridge.context,
				RechargeableActivity.class);
		intent.putExtra("page_flag", 1);
		intent.putExtra("phone_card_recharge", false);
		bridge.context.startActivity(intent);
	}

	final WebJsBridge bridge;
}
