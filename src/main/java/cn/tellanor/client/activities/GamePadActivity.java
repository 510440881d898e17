/*
 * Shows a static gamepad screen with the bottom shoulder-button hints hidden and a shop icon whose
 * clicks go to GamePadShopClickListener.
 */
package cn.tellanor.client.activities;

import android.os.Bundle;
import android.view.KeyEvent;

import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

public class GamePadActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gamepad);
		BottomVirtualKeyView bottom_key_tips = (BottomVirtualKeyView) findViewById(R.id.bottom_key_tips);
		bottom_key_tips.setLBVisibility(false);
		bottom_key_tips.setRBVisibility(false);
		findViewById(R.id.gamepad_taobao_icon).setOnClickListener(new GamePadShopClickListener(this));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back finishes the activity and still passes the event on.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyUp(keyCode, event);
	}
}
