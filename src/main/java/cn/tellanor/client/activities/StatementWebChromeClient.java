/*
 * Mirrors web page loading progress in a StatementActivity's loading dialog as a percentage, so 42
 * shows "42%". The dialog is dismissed when progress reaches 100. Both steps are skipped once the
 * dialog is hidden or the activity is finishing.
 */
package cn.tellanor.client.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class StatementWebChromeClient extends WebChromeClient {
    final StatementActivity activity;

    StatementWebChromeClient(StatementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (activity.loadingDialog.isShowing() && !activity.isFinishing()) {
            activity.loadingDialog.setMessage(newProgress + "%");
        }
        if ((newProgress == 100) && activity.loadingDialog.isShowing()
                && !activity.isFinishing()) {
            activity.loadingDialog.dismiss();
        }

        super.onProgressChanged(view, newProgress);
    }
}
