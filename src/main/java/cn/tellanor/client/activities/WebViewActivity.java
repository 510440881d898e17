/*
 * Shows the page given by the "url" intent extra in a WebView with JavaScript on, and exposes a
 * WebJsBridge to page scripts under the name "android". A loading dialog is shown first, and
 * ProgressChromeClient and PageWebViewClient are attached right after loadUrl is called. onCreate
 * registers a receiver for "webview_paysuccess_action", and onDestroy unregisters it.
 * Remote-control keys are mapped through KeyMapper: back, 8192 and 32 close the screen, and code
 * 4096 is also sent as a DPAD_CENTER key.
 */
package cn.tellanor.client.activities;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.WebJsBridge;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

public class WebViewActivity extends BaseActivity {

	WebView webView;
	AppDialog progressDialog;
	
	private WebViewPaySuccessReceiver payReceiver;
	
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		payReceiver = new WebViewPaySuccessReceiver(this);
		IntentFilter filter = new IntentFilter();
        filter.addAction("webview_paysuccess_action");
        registerReceiver(payReceiver, filter);
		
		BottomVirtualKeyView bottomKey = (BottomVirtualKeyView)this.findViewById(R.id.bottom_key_tips);
		bottomKey.setLBVisibility(false);
		bottomKey.setRBVisibility(false);
		progressDialog = new AppDialog(this);
		// The loading dialog starts out showing "0%" and is displayed before the WebView is set
		// up.
		progressDialog.initLoadingDialog("0%");
		progressDialog.showLoading();
		final String url = getIntent().getStringExtra("url");
		webView = (WebView) findViewById(R.id.webView1);
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setDefaultTextEncodingName("utf-8");
		// Page JavaScript calls WebJsBridge methods through the global name "android".
		webView.addJavascriptInterface(new WebJsBridge(this, webView),
				"android");
		// The true argument also clears the cache files on disk, so a cached copy of the page is
		// not used.
		webView.clearCache(true);
		// Color 0 is fully transparent, so the layout behind the WebView shows until the page
		// paints.
		webView.setBackgroundColor(0);
		webView.loadUrl(url);

		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.setWebViewClient(new PageWebViewClient(this));
	}
	
	@Override
	protected void onResume() {
		// WebView onResume and onPause follow the activity's lifecycle, so the WebView's own
		// processing pauses and resumes with the screen.
		webView.onResume();
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		webView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the receiver is unregistered and must not be used after
		// this call.
		webView.destroy();
		if(payReceiver != null){
			unregisterReceiver(payReceiver);
		}
		super.onDestroy();
	}

	/**
	 * 产生虚拟按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int panMapKey = KeyMapper.mapKey(event, this);
		int panCode = KeyMapper.keyMap.get(panMapKey);
		// Code 4096 is repeated as DPAD_CENTER with the same action through sendKeyEvent, both
		// here and in onKeyUp. The original event still goes to the superclass.
		if(panCode == 4096) {
			sendKeyEvent(event.getAction(),KeyEvent.KEYCODE_DPAD_CENTER,0);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean isConsumed = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			int panMapKey = KeyMapper.mapKey(event, this);
			int panCode = KeyMapper.keyMap.get(panMapKey);
			if (panCode == 8192 || panCode == 32) {
				finish();
			} else {
				if(panCode == 4096) {
					sendKeyEvent(event.getAction(),KeyEvent.KEYCODE_DPAD_CENTER,0);
				}
				isConsumed = super.onKeyUp(keyCode, event);
			}
		}
		return isConsumed;
	}
}
