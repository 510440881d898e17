/*
 * Base activity for game screens that runs full screen without a title and turns gamepad callbacks
 * into injected key events. Each button callback passes a down or up action, a fixed key code and
 * the device id to sendKeyEvent, which starts a new KeyInjectThread for each event. A
 * GamepadBroadcastReceiver for the "keycode_helper_receiver" action is registered in onCreate and
 * unregistered in onDestroy, so those two calls come as a pair over the activity's life. The
 * isPause flag follows the lifecycle: false after onResume and true after onPause or onStop.
 */
package cn.tellanor.client.activities;

import android.app.Instrumentation;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.view.GamePadView.GamePadKeyListener;
import cn.tellanor.client.view.JoystickView.OnJoystickMoveListener;

import com.tellanor.clientcore.GoogleAnalytics;

import net.tsz.afinal.FinalActivity;

public class GameBaseActivity extends FinalActivity implements GamePadKeyListener {

	private Thread mThread;

	/**
	 * Starts false, becomes true in onPause or onStop, and returns to false in onResume; it is
	 * package-visible rather than private.
	 */
	boolean isPause = false;

	/**
	 * Created once in onCreate and reachable from the rest of the package.
	 */
	Instrumentation mInstrumentation;

	private GamepadBroadcastReceiver mKeyReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GoogleAnalytics.SendScreenView(getClass().getName());
		// Android requires requestWindowFeature before any content view is set, so subclasses must
		// call setContentView only after this onCreate returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		AppUtils2.getNetworkTypeOrNone(GameBaseActivity.this);

		mInstrumentation = new Instrumentation();

		IntentFilter filter = new IntentFilter();
		filter.addAction("keycode_helper_receiver");
		// Registered here and unregistered in onDestroy; a subclass that skips this onCreate makes
		// that unregister call throw IllegalArgumentException.
		mKeyReceiver = new GamepadBroadcastReceiver(this);
		registerReceiver(mKeyReceiver, filter);
	}

	@Override
	protected void onResume() {
		isPause = false;
		super.onResume();
	}

	@Override
	protected void onPause() {
		isPause = true;
		super.onPause();
	}

	@Override
	protected void onStop() {
		isPause = true;
		super.onStop();
	}

	/**
	 * Each call starts its own thread, and mThread is overwritten so it holds only the latest one;
	 * a down and its up run on separate threads.
	 */
	public void sendKeyEvent(int action, int tKeycode, int deviceId) {
		mThread = new KeyInjectThread(this, action, tKeycode, deviceId);
		mThread.start();
	}

	/**
	 * Switch events are ignored.
	 */
	@Override
	public void onSwitch() {
	}

	/**
	 * Every button callback below follows one pattern: the Down method sends ACTION_DOWN and the
	 * Up method sends ACTION_UP with the same key code, so a press that reports both callbacks
	 * yields a matching pair.
	 */
	@Override
	public void onXDown(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_DOWN, 99, deviceId);
	}

	@Override
	public void onXUp(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_UP, 99, deviceId);
	}

	@Override
	public void onYDown(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_DOWN, 100, deviceId);
	}

	@Override
	public void onYUp(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_UP, 100, deviceId);
	}

	@Override
	public void onADown(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_DOWN, 96, deviceId);
	}

	@Override
	public void onAUp(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_UP, 96, deviceId);
	}

	@Override
	public void onBDown(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_DOWN, 97, deviceId);
	}

	@Override
	public void onBUp(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_UP, 97, deviceId);
	}

	@Override
	public void onLtDown(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_DOWN, 104, deviceId);
	}

	@Override
	public void onLtUp(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_UP, 104, deviceId);
	}

	@Override
	public void onRtdown(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_DOWN, 105, deviceId);
	}

	@Override
	public void onRtUp(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_UP, 105, deviceId);
	}

	@Override
	public void onLbDown(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_DOWN, 102, deviceId);
	}

	@Override
	public void onLbUp(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_UP, 102, deviceId);
	}

	@Override
	public void onRbDown(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_DOWN, 103, deviceId);
	}

	@Override
	public void onRbUp(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_UP, 103, deviceId);
	}

	@Override
	public void onBackDown(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_DOWN, 109, deviceId);
	}

	@Override
	public void onBackUp(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_UP, 109, deviceId);
	}

	@Override
	public void onDpadUpDown(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_DOWN, 19, deviceId);
	}

	@Override
	public void onDpadUpUp(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_UP, 19, deviceId);
	}

	@Override
	public void onDpadDownDown(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_DOWN, 20, deviceId);
	}

	@Override
	public void onDpadDownUp(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_UP, 20, deviceId);
	}

	@Override
	public void onDpadLeftDown(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_DOWN, 21, deviceId);
	}

	@Override
	public void onDpadLeftUp(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_UP, 21, deviceId);
	}

	@Override
	public void onDpadRightDown(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_DOWN, 22, deviceId);
	}

	@Override
	public void onDpadRightUp(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_UP, 22, deviceId);
	}

	@Override
	public void onStartDown(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_DOWN, 108, deviceId);
	}

	@Override
	public void onStartUp(int deviceId) {
		sendKeyEvent(KeyEvent.ACTION_UP, 108, deviceId);
	}

	/**
	 * No joystick listeners are supplied; both sticks return null, so analog input is not handled
	 * at this level.
	 */
	@Override
	public OnJoystickMoveListener LeftJoyStickListener(int deviceId) {
		return null;
	}

	@Override
	public OnJoystickMoveListener RightJoyStickListener(int deviceId) {
		return null;
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate; without it the receiver would stay registered
		// after the activity is gone.
		unregisterReceiver(mKeyReceiver);
		super.onDestroy();
	}
}
