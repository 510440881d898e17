/*
 * Watches the custom item's edit text and clears the item's selected state when the text loses
 * focus; gaining focus is handled by CustomItemFocusListener.
 */
package cn.tellanor.client.account;

import android.view.View;

class CustomItemUnfocusListener implements View.OnFocusChangeListener {

	final BonusGoldCallback callback;

	CustomItemUnfocusListener(BonusGoldCallback bonusGoldCallback) {
		callback = bonusGoldCallback;
	}

	public void onFocusChange(View paramView, boolean paramBoolean) {
		if (!paramBoolean)
			callback.fragment.customItemLayout.setSelected(false);
	}
}
