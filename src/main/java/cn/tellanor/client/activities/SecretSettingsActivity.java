/*
 * Turns gamepad buttons on a preference screen into Enter or Back key events and shows a
 * SecretSettingsFragment as content. onKeyDown and onKeyUp both call handleKey, which
 * re-dispatches a synthetic event with the same action; keys it does not handle go to the default
 * PreferenceActivity handling.
 */
package cn.tellanor.client.activities;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import cn.tellanor.client.utils.Logger2;

public class SecretSettingsActivity extends PreferenceActivity {

	/**
	 * Static and set in each onCreate, so it is null until an instance has been created.
	 */
	public static InputMethodManager inputMethodManager = null;

	/**
	 * Returns true for any mapped code in the button ranges, even when the lookup value is neither
	 * 4096 nor 8192 and nothing is dispatched, so such buttons are swallowed.
	 */
	private boolean handleKey(KeyEvent keyEvent) {
		boolean handled = false;
		int keycode = KeyMapper.mapKey(keyEvent, this);
		int action = keyEvent.getAction();

		Logger2.log("SettingsActivity.handleKey", "onKey. keycode: "
				+ keyEvent.getKeyCode() + " scancode: "
				+ keyEvent.getScanCode());
		// gamepad buttons are translated into enter / back key events
		if ((keycode >= KeyEvent.KEYCODE_BUTTON_A && keycode <= KeyEvent.KEYCODE_BUTTON_MODE)
				|| (keycode >= KeyEvent.KEYCODE_BUTTON_1 && keycode <= KeyEvent.KEYCODE_BUTTON_16)) {

			// 4096 becomes Enter and 8192 becomes Back, keeping the down or up action so each
			// press yields a matching pair.
			int shaFaConstant = KeyMapper.keyMap.get(keycode);
			if (shaFaConstant == 4096) {
				if (action == KeyEvent.ACTION_DOWN) {
					dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
							KeyEvent.KEYCODE_ENTER));
				} else if (action == KeyEvent.ACTION_UP) {
					dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
							KeyEvent.KEYCODE_ENTER));
				}
			} else if (shaFaConstant == 8192) {
				if (action == KeyEvent.ACTION_DOWN) {
					dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
							KeyEvent.KEYCODE_BACK));
				} else if (action == KeyEvent.ACTION_UP) {
					dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
							KeyEvent.KEYCODE_BACK));
				}
			}
			handled = true;
		}

		return handled;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment replaces the whole content area.
		getFragmentManager().beginTransaction()
				.replace(android.R.id.content, new SecretSettingsFragment())
				.commit();
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = handleKey(event);
		if (ret == false)
			return super.onKeyDown(keyCode, event);
		else
			return ret;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret = handleKey(event);
		if (ret == false)
			return super.onKeyUp(keyCode, event);
		else
			return ret;
	}
}
