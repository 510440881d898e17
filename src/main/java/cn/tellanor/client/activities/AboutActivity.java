/*
 * Shows the about screen: the app's version name is formatted into the about_tips string, the left
 * and right bottom key hints are hidden, and releasing Back closes the activity.
 */
package cn.tellanor.client.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

/**
 * 关于
 * 
 */
public class AboutActivity extends BaseActivity {

	private TextView contentText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about);
		
		BottomVirtualKeyView bottomVirtualKeyView = (BottomVirtualKeyView) findViewById(R.id.bottom_key_tips);
		bottomVirtualKeyView.setLBVisibility(false);
		bottomVirtualKeyView.setRBVisibility(false);
		contentText = (TextView)findViewById(R.id.ablout_content_tv);
		contentText.setText(String.format(getString(R.string.about_tips), AppUtils.getVersionName(this)));
	}
	

	/**
	 * A Back key release is consumed and finishes the activity; other keys go to BaseActivity. The
	 * check uses the event's key code, not the key argument.
	 */
	@Override
	public boolean onKeyUp(int key, KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { // 返回
			finish();
			return true;
		} 

		return super.onKeyUp(key, event);
	}

}
