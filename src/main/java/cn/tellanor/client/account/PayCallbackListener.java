/*
 * Receives the payment SDK's pay result for UnicomPayFragment and, only while the fragment is
 * still added to its activity, posts the result code to the UI thread as a PayResultRunnable; the
 * PayResult object itself is not passed on.
 */
package cn.tellanor.client.account;

import com.sdk.commplatform.entry.PayResult;
import com.sdk.commplatform.listener.CallbackListener;

 class PayCallbackListener extends CallbackListener {
		final UnicomPayFragment fragment;

		PayCallbackListener(
				UnicomPayFragment unicomPayFragment) {
			fragment = unicomPayFragment;
		}

		public void onPayResult(int result, PayResult payResult) {
			if (fragment.isAdded()) {
				fragment.getActivity().runOnUiThread(new PayResultRunnable(this, result));
			}
		}

		@Override
		public void callback(int flag, Object obj) {
			onPayResult(flag, (PayResult) obj);
		}
	};
