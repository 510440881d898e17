/*
 * Runs on the UI thread with the pay result code posted by PayCallbackListener, branching on 0,
 * -18003 and all other values.
 */
package cn.tellanor.client.account;

 class PayResultRunnable implements Runnable {
		final PayCallbackListener callback;
		final int code;

		PayResultRunnable(PayCallbackListener payCallbackListener, int result) {
			callback = payCallbackListener;
			code = result;
		}

		@Override
		public void run() {
			// payment results are currently not acted upon
			if (code == 0) {
			} else if (code == -18003) {
			} else {
			}
		}
	};
