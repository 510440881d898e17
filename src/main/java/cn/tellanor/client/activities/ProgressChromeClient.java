package cn.tellanor.client.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页加载进度，加载完成后关闭进度框
 */
class ProgressChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    ProgressChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (activity.progressDialog.isShowing() && !activity.isFinishing()) {
            activity.progressDialog.setMessage(newProgress + "%");
        }
        if (newProgress == 100 && activity.progressDialog.isShowing() && !activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
        super.onProgressChanged(view, newProgress);
    }
}
