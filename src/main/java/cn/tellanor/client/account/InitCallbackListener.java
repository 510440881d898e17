/*
 * Receives the result of the payment SDK's Init call made by UnicomPayFragment, hides the
 * fragment's loading dialog, and posts the result code to the UI thread as an InitResultRunnable.
 */
package cn.tellanor.client.account;

import com.sdk.commplatform.listener.CallbackListener;

 class InitCallbackListener extends CallbackListener {
		final UnicomPayFragment fragment;

		InitCallbackListener(UnicomPayFragment unicomPayFragment) {
			fragment = unicomPayFragment;
		}
		
		public void onInitResult(int result, Integer data) {
			fragment.hideLoading();
			fragment.getActivity().runOnUiThread(new InitResultRunnable(this, result));
		
		}

		@Override
		public void callback(int flag, Object obj) {
			onInitResult(flag, (Integer) obj);
		}

	};
