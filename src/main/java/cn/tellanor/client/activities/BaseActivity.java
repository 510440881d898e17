/*
 * Common base for the client's activities. On creation it keeps the screen on, reports a screen
 * view, registers the instance in the application's activity stack by class name and notifies the
 * push agent. Key presses and releases first pass through KeyMapper: some mapped values become
 * back or centre key events or open the line-up screen, and the rest fall through to the default
 * handling. Resume and pause report to the analytics agent, and resume also hands this activity to
 * LineUpManager.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.LineUpManager;

import com.tellanor.clientcore.GoogleAnalytics;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * Base activity class
 *
 */
public class BaseActivity extends GameBaseActivity {

	/**
	 * @return true if the line-up service is running and the line-up activity was started
	 */
	public boolean startLineUpActivity(){
		boolean retvalue=false;

		// The service is found by its class name string, so the line-up screen opens only while
		// that service is running.
		if(AppUtils2.isServiceRunning(this,"cn.tellanor.client.service.LineUpTipsServer")) {
			Intent intent = new Intent(this, LineUpActivity.class);
			this.startActivity(intent);
			retvalue=true;
		}
		return retvalue;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		GoogleAnalytics.SendScreenView(this.getClass().getName());
		TellanorApplication.activityStack.put(this.getClass().getName(), this);
		PushAgent.getInstance(this).onAppStart();
		super.onCreate(savedInstanceState);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!handleKeyEvent(keyCode, event)) {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (!handleKeyEvent(keyCode, event)) {
			return super.onKeyUp(keyCode, event);
		}
		return true;
	}

	/**
	 * Returns true when the key was consumed. The value 16384 acts only on release, so one press
	 * and release opens the line-up screen once.
	 */
	private boolean handleKeyEvent(int keyCode,KeyEvent event) {
		int mappedKey = KeyMapper.mapKey(event,this);
		switch (KeyMapper.keyMap.get(mappedKey)) {
			// both mapped keys act as back
			case 32:
			case 8192:
				// The original action is kept, so a press and its release each produce the
				// matching back event.
				sendKeyEvent(event.getAction(), KeyEvent.KEYCODE_BACK, 0);
				return true;
			case 4096:
				sendKeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_CENTER, 0);
				return true;
			case 16384:
				if (event.getAction() == KeyEvent.ACTION_UP) {
					startLineUpActivity();
				}
				return true;
			default:
				return false;
		}
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		LineUpManager.getInstance().setContext(this);
		LineUpManager.getInstance().resumePendingJoin(this);
		TellanorApplication.autoStart = true;
		super.onResume();
	}
}
