/*
 * Hosts one of three recharge fragments in a single container: page 0 for phone recharge, 1 for
 * card recharge and 2 for the success screen. switchPage creates each fragment on first use, keeps
 * it in a field for reuse and swaps it in with a fade, recording the page in currentPage. The key
 * handlers read currentPage, so on the card page back and two mapped keys first dismiss the soft
 * keyboard and then return to page 0.
 */
package cn.tellanor.client.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.tellanor.client.account.CardRechargeFragment;
import cn.tellanor.client.account.PhoneRechargeFragment;
import cn.tellanor.client.account.RechargeCardSuccessFragment;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

public class PhoneRechargeableActivity extends BaseFragmentActivity {

	FragmentTransaction transaction;

	private PhoneRechargeFragment phoneFragment;

	private CardRechargeFragment cardFragment;

	private RechargeCardSuccessFragment successFragment;

	private BottomVirtualKeyView bottomKeyTips;

	private TextView rechargeCardTipsTv;

	/**
	 * Page last passed to switchPage; the key handlers treat page 1 specially.
	 */
	private int currentPage = 0;

	/**
	 * Static, so these values outlive fragment swaps and activity instances until onDestroy
	 * restores the starting values.
	 */
	public static int defaultCode = 13;

	public static int defaultAmount = 100;

	public static int defaultLimit = 9500;

	public static String lastInput = "";

	@Override
	public void onInit() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rechargecard);
		bottomKeyTips = (BottomVirtualKeyView) findViewById(R.id.bottom_key_tips);
		bottomKeyTips.setLBVisibility(false);
		bottomKeyTips.setRBVisibility(false);
		rechargeCardTipsTv = (TextView) findViewById(R.id.recharge_card_tips);
		switchPage(0);
	}

	public void showTips(int index) {
		rechargeCardTipsTv.setText(R.string.recharge_card_tips);
	}

	// 切换充值界面
	public void switchPage(int page) {
		currentPage = page;
		transaction = getSupportFragmentManager().beginTransaction();
		// Only the default case keeps this current fragment, so an unknown page number replaces it
		// with itself.
		Fragment mfragment = getSupportFragmentManager().findFragmentById(
				R.id.rechargeable_layout);
		switch (page) {
		case 0:
			if (null == phoneFragment) {
				phoneFragment = new PhoneRechargeFragment();
			}
			mfragment = phoneFragment;
			break;
		case 1:
			if (null == cardFragment) {
				cardFragment = new CardRechargeFragment();
			}
			mfragment = cardFragment;
			break;
		case 2:
			if (null == successFragment) {
				successFragment = new RechargeCardSuccessFragment();
			}
			mfragment = successFragment;
			// The tips line is hidden on the success page, and this class never shows it again.
			findViewById(R.id.recharge_card_tips).setVisibility(View.GONE);
			break;
		default:
			break;
		}
		transaction.replace(R.id.rechargeable_layout, mfragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		// commitAllowingStateLoss lets the swap run even after state was saved, though the change
		// can then be lost if the activity is restored.
		transaction.commitAllowingStateLoss();
	}

	@Override
	protected void onDestroy() {
		defaultCode = 13;
		defaultAmount = 100;
		defaultLimit = 9500;
		lastInput = "";

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int flagKey = KeyMapper.mapKey(event, this);
		int commonKey = KeyMapper.keyMap.get(flagKey);

		// On the card page, back and mapped keys 8192 and 32 are not passed on at key down, so the
		// parent does not act on them; onKeyUp handles them instead.
		if (currentPage == 1
				&& (commonKey == 8192 || commonKey == 32 || event
						.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = false;
		int flagKey = KeyMapper.mapKey(event, this);
		int commonKey = KeyMapper.keyMap.get(flagKey);
		if (currentPage == 1
				&& (commonKey == 8192 || commonKey == 32 || event
						.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			// If a card field has focus, the press tries to hide the keyboard. When hideSoftInput
			// reports false, the screen returns to page 0 and the event is reported unhandled;
			// otherwise it stays on the card page and the key is consumed. With no field focused,
			// it goes straight to page 0.
			if (cardFragment.getCardNumEdit().isFocused()) {
				if (!AppUtils2.hideSoftInput(this, cardFragment
						.getCardNumEdit().getWindowToken())) {
					switchPage(0);
					return result;
				}
			} else if (cardFragment.getCardPwdEdit().isFocused()) {
				if (!AppUtils2.hideSoftInput(this, cardFragment
						.getCardPwdEdit().getWindowToken())) {
					switchPage(0);
					return result;
				}
			} else {
				switchPage(0);
			}
			result = true;
		} else {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}
}
