package cn.tellanor.client.view;

import android.view.KeyEvent;

/**
 * 点击底部按键提示时模拟按键 (Instrumentation 不能在主线程发送)
 */
class KeyEventThread extends Thread {
	final BottomVirtualKeyView view;
	final int action;
	final int keyCode;

	KeyEventThread(BottomVirtualKeyView view, int action, int keyCode) {
		this.view = view;
		this.action = action;
		this.keyCode = keyCode;
	}

	@Override
	public void run() {
		view.mInstrumentation.sendKeySync(new KeyEvent(action, keyCode));
	}
}
