/*
 * When a preset bonus item gains focus, the custom-amount item loses its selected state, so only
 * one of them looks active; losing focus changes nothing.
 */
package cn.tellanor.client.account;

import android.view.View;

class BonusItemFocusListener implements View.OnFocusChangeListener {

	final BonusGoldCallback callback;

	BonusItemFocusListener(BonusGoldCallback bonusGoldCallback) {
		callback = bonusGoldCallback;
	}

	public void onFocusChange(View paramView, boolean paramBoolean) {
		if ((paramBoolean) && (callback.fragment.customItemLayout != null))
			callback.fragment.customItemLayout.setSelected(false);
	}
}
