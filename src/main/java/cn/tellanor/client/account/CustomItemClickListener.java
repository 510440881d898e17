/*
 * Handles a click on the custom-amount item. It clears the select flag on every item in the row
 * and sets it on the custom item. It then moves focus into the item's edit text and opens the soft
 * keyboard for it through AppUtils2.
 */
package cn.tellanor.client.account;

import android.view.View;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.view.RechargeableItemLayout;

class CustomItemClickListener implements View.OnClickListener {

	final BonusGoldCallback callback;

	CustomItemClickListener(BonusGoldCallback bonusGoldCallback) {
		callback = bonusGoldCallback;
	}

	public void onClick(View paramView) {
		for (int i = 0; i < callback.fragment.goldButtonLayout.getChildCount(); i++) {
			RechargeableItemLayout localRechargeableItemLayout = (RechargeableItemLayout) callback.fragment.goldButtonLayout.getChildAt(i);
			localRechargeableItemLayout.setSelectFlag(false);
		}
		callback.fragment.customItemLayout.setSelectFlag(true);
		callback.fragment.customItemLayout.getmEditText().requestFocus();
		AppUtils2.showSoftInput2(callback.fragment.getActivity(), callback.fragment.customItemLayout.getmEditText());
	}
}
