/*
 * Reacts to any message, whatever its what value. It clears the price list's focused style and
 * moves focus to the page's VIP type grid.
 */
package cn.tellanor.client.account;

import android.os.Handler;
import android.os.Message;

/**
 * 获取焦点处理
 * 
 *
 */
class FocusDelayHandler extends Handler {
	final BuyVipFragment page;

	FocusDelayHandler(BuyVipFragment buyVipFragment) {
		this.page = buyVipFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		page.priceAdapter.setFocused(false);
		page.vipTypeGrid.requestFocus();
	}
}
