/*
 * Turns the text typed in the custom-amount field into the pending recharge: gold equals the typed
 * number, and rmb is that number scaled by the first bonus's discount. It also takes the select
 * flag away from the preset items and shows the bonus-gold label computed by
 * RechargeableFragment.calculateBonusGold. It then rewrites the price line in the same format
 * BonusGoldCallback uses. Only onTextChanged does any work.
 */
package cn.tellanor.client.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.tellanor.client.entity.BonusGoldEntity;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.view.RechargeableItemLayout;
import cn.tellanor.shafa42.R;

class GoldTextWatcher implements TextWatcher {

	final BonusGoldCallback callback;

	GoldTextWatcher(BonusGoldCallback bonusGoldCallback) {
		callback = bonusGoldCallback;
	}

	public void afterTextChanged(Editable editable) {
	}

	public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
	}

	public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {

		// A count of 0 with empty text means the field was cleared, as BonusItemClickListener
		// does, and both amounts drop to zero; any other text is parsed as a whole number.
		if ((paramInt3 == 0) && (paramCharSequence.length() == 0)) {
			RechargeableFragment.goldAmount = paramInt3;
			RechargeableFragment.rmbAmount = paramInt3;
		} else {

			RechargeableFragment.goldAmount = Integer.parseInt(paramCharSequence.toString());
			RechargeableFragment.rmbAmount = Integer.parseInt(paramCharSequence.toString());
		}
		// Worked example: typing 100 with a first-entry discount of 0.8 gives gold 100 and rmb 80,
		// and the price line below then shows 0.8.
		RechargeableFragment.rmbAmount = (int) (RechargeableFragment.rmbAmount * RechargeableFragment.bonusList.get(0).getDiscount());
		// The others are deselected only when the custom item is not yet flagged, so the row is
		// not walked again on every keystroke.
		if (((RechargeableItemLayout) callback.fragment.customItemLayout).getSelectFlag()) {
		} else {
			for (int i = 0; i < callback.fragment.goldButtonLayout.getChildCount(); i++) {
				((RechargeableItemLayout) callback.fragment.goldButtonLayout.getChildAt(i)).setSelectFlag(false);
			}
			((RechargeableItemLayout) callback.fragment.customItemLayout).setSelectFlag(true);

		}

		((RechargeableItemLayout) callback.fragment.customItemLayout).getmGiftGoldTv().setVisibility(View.VISIBLE);
		Logger2.log("getGifGold(mRechargeableGcoin)==>" + RechargeableFragment.calculateBonusGold(RechargeableFragment.goldAmount));
		// The gift label shows only a non-zero bonus; a zero result blanks the text but leaves the
		// view visible.
		if (RechargeableFragment.calculateBonusGold(RechargeableFragment.goldAmount) != 0) {
			((RechargeableItemLayout) callback.fragment.customItemLayout).getmGiftGoldTv().setText(
					String.format(callback.fragment.getActivity().getString(R.string.gold_gift_lable),
							RechargeableFragment.calculateBonusGold(RechargeableFragment.goldAmount)));
		} else {
			((RechargeableItemLayout) callback.fragment.customItemLayout).getmGiftGoldTv().setText("");
		}
		String discountStr = "";
		if (RechargeableFragment.bonusList != null && RechargeableFragment.bonusList.size() > 0 && RechargeableFragment.bonusList.get(0).getDiscount() > 0
				&& RechargeableFragment.bonusList.get(0).getDiscount() < 1) {
			discountStr = String.format(callback.fragment.getString(R.string.discount_str), RechargeableFragment.bonusList.get(0).getDiscount() * 10);
		}
		callback.fragment.goldInfoTv.setText(String.format(callback.fragment.getString(R.string.gold_result_info_str),
				(RechargeableFragment.rmbAmount / 100f), discountStr));
	}
}
