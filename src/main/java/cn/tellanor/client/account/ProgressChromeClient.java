/*
 * Mirrors WebView load progress for SmsRechargeFragment2 as a percentage in its loading dialog.
 */
package cn.tellanor.client.account;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

 class ProgressChromeClient extends WebChromeClient {
		final SmsRechargeFragment2 fragment;

		ProgressChromeClient(
				SmsRechargeFragment2 smsRechargeFragment2) {
			fragment = smsRechargeFragment2;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (fragment.loadingDialog.isShowing() && fragment.isAdded()) {
				fragment.loadingDialog.setMessage(newProgress + "%");
			}
			// The isShowing check limits this to once per shown dialog: after dismiss, later 100
			// reports skip it until the dialog is shown again, as SmsOrderCallback does before
			// loading a pay URL.
			if (newProgress == 100 && fragment.loadingDialog.isShowing() && fragment.isAdded()) {
				fragment. loadingDialog.dismiss();
				fragment.webView.loadUrl("javascript:confirm()");
			}
			super.onProgressChanged(view, newProgress);
		}

	};
