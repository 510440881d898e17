package cn.tellanor.client.utils;

import android.view.KeyEvent;
import android.view.View;

/**
 * 输入框按确认键会重新弹出软键盘，返回键要先收起它
 */
class SoftKeyboardKeyListener implements View.OnKeyListener {
	final MyEditTextPreference owner;

	SoftKeyboardKeyListener(MyEditTextPreference owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
			owner.keyboardHidden = false;
		}
		return false;
	}
}
