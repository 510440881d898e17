/*
 * Treats the keyboard's done action, id 6 (EditorInfo.IME_ACTION_DONE), on the custom-amount field
 * as a press of the recharge button; returning false leaves the event to default handling as well.
 */
package cn.tellanor.client.account;

import android.view.KeyEvent;
import android.widget.TextView;

class RechargeEditorActionListener2 implements TextView.OnEditorActionListener {

	final BonusGoldCallback callback;

	RechargeEditorActionListener2(BonusGoldCallback bonusGoldCallback) {
		callback = bonusGoldCallback;
	}

	public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) {
		if (paramInt == 6) {
			callback.fragment.rechargeButton.performClick();
		}
		return false;
	}

}
