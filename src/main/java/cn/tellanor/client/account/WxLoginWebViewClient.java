/*
 * Keeps every link inside the login WebView: returning false lets the WebView load the URL itself
 * rather than handing it elsewhere.
 */
package cn.tellanor.client.account;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WxLoginWebViewClient extends WebViewClient {
    final WxLoginFragment fragment;
    WxLoginWebViewClient(WxLoginFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        return false;
    }
}
