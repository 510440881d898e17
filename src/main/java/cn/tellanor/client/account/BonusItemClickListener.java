/*
 * Handles a click on one preset bonus item: it clears any custom amount, moves the select flag to
 * this item, refreshes the price line and sends focus to the recharge button. It writes the same
 * shared state that BonusGoldCallback sets for the first item: the static gold and rmb amounts and
 * the fragment's selectedBonus, which OrderCallback reads later.
 */
package cn.tellanor.client.account;

import android.view.View;

import cn.tellanor.client.entity.BonusGoldEntity;
import cn.tellanor.client.view.RechargeableItemLayout;
import cn.tellanor.shafa42.R;

class BonusItemClickListener implements View.OnClickListener {

	final BonusGoldCallback callback;
	final RechargeableItemLayout itemLayout;
	final BonusGoldEntity bonus;

	BonusItemClickListener(BonusGoldCallback bonusGoldCallback, RechargeableItemLayout rechargeableItemLayout,
			BonusGoldEntity bonusGoldEntity) {
		callback = bonusGoldCallback;
		itemLayout = rechargeableItemLayout;
		bonus = bonusGoldEntity;
	}

	public void onClick(View paramView) {
		// Blanking the edit text fires GoldTextWatcher, which zeroes the amounts and flags the
		// custom item. The loop and the assignments below then undo both, so they must come after
		// this step.
		if (callback.fragment.goldEditText != null) {
			callback.fragment.goldEditText.setText("");
		}
		if (callback.fragment.customItemLayout != null) {
			callback.fragment.customItemLayout.getmGiftGoldTv().setText("");
		}

		// Every child is cast to RechargeableItemLayout, so the row must hold only those.
		for (int i = 0; i < callback.fragment.goldButtonLayout.getChildCount(); i++) {
			RechargeableItemLayout localRechargeableItemLayout = (RechargeableItemLayout) callback.fragment.goldButtonLayout.getChildAt(i);
			localRechargeableItemLayout.setSelectFlag(false);
		}
		itemLayout.setSelectFlag(true);
		String discountStr = "";
		if (RechargeableFragment.bonusList != null && RechargeableFragment.bonusList.size() > 0 && RechargeableFragment.bonusList.get(0).getDiscount() > 0
				&& RechargeableFragment.bonusList.get(0).getDiscount() < 1) {
			discountStr = String.format(callback.fragment.getString(R.string.discount_str), RechargeableFragment.bonusList.get(0).getDiscount() * 10);
		}
		callback.fragment.goldInfoTv.setText(String.format(callback.fragment.getString(R.string.gold_result_info_str), (bonus.getRmb() / 100f),
				discountStr));
		RechargeableFragment.goldAmount = bonus.getGold();
		RechargeableFragment.rmbAmount = bonus.getRmb();
		callback.fragment.selectedBonus = bonus;
		callback.fragment.rechargeButton.requestFocus();
	}
}
