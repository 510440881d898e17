/*
 * Applies the SDK init result on the UI thread through the listener's fragment: code 0 enables the
 * buy button and focuses cancel, while any other code disables buy and shows the init_failed
 * toast.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

 class InitResultRunnable implements Runnable {
		final InitCallbackListener callback;
		final int code;

		InitResultRunnable(InitCallbackListener initCallbackListener, int result) {
			callback = initCallbackListener;
			code = result;
		}

		@Override
		public void run() {
			
			if (code == 0) {
				callback.fragment.buyButton.setEnabled(true);
				callback.fragment.cancelButton.requestFocus();
			} else {
				callback.fragment.buyButton.setEnabled(false);
				GlToast.makeText(callback.fragment.getActivity(), R.string.init_failed, 1).show();
			
			}
		}
	};
