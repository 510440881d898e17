/*
 * Runnable that, when run, shows the given message as a long toast using the LineUpManager's
 * context.
 */
package cn.tellanor.client.utils;

import android.widget.Toast;

class ToastTask implements Runnable {
	ToastTask(LineUpManager controller
			, String message) {
		this.controller = controller;
		this.message = message;
	}

	@Override
	public void run() {
		GlToast.makeText(controller.context,
				message, Toast.LENGTH_LONG).show();
	}

	final LineUpManager controller;
	final String message;
}
