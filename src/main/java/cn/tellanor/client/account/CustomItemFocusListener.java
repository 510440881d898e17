/*
 * When the custom item's root gains focus, the item is marked selected and focus passes straight
 * on to its edit text, so typing can start at once; losing focus does nothing here.
 */
package cn.tellanor.client.account;

import android.view.View;

class CustomItemFocusListener implements View.OnFocusChangeListener {

	final BonusGoldCallback callback;

	CustomItemFocusListener(BonusGoldCallback bonusGoldCallback) {
		callback = bonusGoldCallback;
	}

	public void onFocusChange(View paramView, boolean paramBoolean) {
		if (paramBoolean) {
			callback.fragment.customItemLayout.setSelected(true);
			callback.fragment.customItemLayout.getmEditText().requestFocus();
		}
	}
}
