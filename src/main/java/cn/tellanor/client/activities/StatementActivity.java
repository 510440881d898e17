/*
 * Shows a statement page in a WebView under a fixed title, with a loading dialog started at "0%"
 * and a JavaScript bridge exposed to the page as "android". StatementWebChromeClient and
 * StatementWebViewClient receive the page's progress and navigation events. Back, and keys whose
 * KeyMapper value is 32, 4096 or 8192, are swallowed on press and close the screen on release;
 * other keys reach the base class.
 */
package cn.tellanor.client.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.WebJsBridge;
import cn.tellanor.client.view.BottomVirtualKeyView;
import cn.tellanor.shafa42.R;

/**
 * 隐私申明界面
 */
@SuppressLint("SetJavaScriptEnabled")
public class StatementActivity extends BaseActivity {
	private WebView webView;
	AppDialog loadingDialog;
	private TextView titleTv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_introduce);
		titleTv=(TextView) this.findViewById(R.id.top_tv);
		titleTv.setText(R.string.statment_title);
		
		BottomVirtualKeyView bottomVirtualKeyView=(BottomVirtualKeyView)this.findViewById(R.id.bottom_key_tips);
		bottomVirtualKeyView.setLBVisibility(false);
		bottomVirtualKeyView.setRBVisibility(false);
		
		
		loadingDialog=new AppDialog(this);
		loadingDialog.initLoadingDialog("0%");
		loadingDialog.showLoading();
		
		webView=(WebView) this.findViewById(R.id.webView1);
		WebSettings webSettings = webView.getSettings();
		// JavaScript must be on for the page to call the bridge methods registered under
		// "android".
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		// 加载JS
		webView.addJavascriptInterface(new WebJsBridge(this,webView), "android");
		
		webView.loadUrl("http://d.statement-host.example/agreement.html");
		
		// 0 is a fully transparent color, so the activity background shows behind the page.
		webView.setBackgroundColor(0);
		webView.setWebChromeClient(new StatementWebChromeClient(this));
		webView.setWebViewClient(new StatementWebViewClient(this));
		// Runs after loadUrl and clears the WebView's cache, disk files included.
		webView.clearCache(true);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Starts true, so Back and the three mapped values report the press as handled without
		// passing it on.
		boolean result=true;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			result=true;
		}else{
			int mappedkeyValue=KeyMapper.mapKey(event,this);
			switch (KeyMapper.keyMap.get(mappedkeyValue)) {
			case 32:
			case 4096:
			case 8192:
				break;
			default:
				result=super.onKeyDown(keyCode, event);
				break;
			}
		}
		return result;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result=true;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			this.finish();
		}else{
			int mappedkeyValue=KeyMapper.mapKey(event,this);
			switch (KeyMapper.keyMap.get(mappedkeyValue)) {
			case 32:
			case 4096:
			case 8192:
				this.finish();
				break;
			default:
				result=super.onKeyUp(keyCode, event);
				break;
			}
		}
		return result;
	}
	
	
}
