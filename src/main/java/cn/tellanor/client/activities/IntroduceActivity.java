package cn.tellanor.client.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.WebJsBridge;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

/**
 * 产品介绍界面
 */
@SuppressLint("SetJavaScriptEnabled")
public class IntroduceActivity extends BaseActivity {
	AppDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduce);
		BottomVirtualKeyView bottomKeyView = (BottomVirtualKeyView) findViewById(R.id.bottom_key_tips);
		bottomKeyView.setLBVisibility(false);
		bottomKeyView.setRBVisibility(false);

		progressDialog = new AppDialog(this);
		progressDialog.initLoadingDialog("0%");
		progressDialog.showLoading();

		WebView webView = (WebView) findViewById(R.id.webView1);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		webView.addJavascriptInterface(new WebJsBridge(this, webView), "android");
		webView.setBackgroundColor(0);
		webView.setWebChromeClient(new IntroduceChromeClient(this));
		webView.setWebViewClient(new IntroduceKeyHandler(this));
		webView.loadUrl(ConStantUrl.getInstance(this).getIntroduce());
	}
}
