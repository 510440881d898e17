/*
 * Mirrors web page load progress into the introduce screen's progress dialog as a percentage
 * message, such as "45%" for 45, and closes the dialog at 100.
 */
package cn.tellanor.client.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class IntroduceChromeClient extends WebChromeClient {

    private final IntroduceActivity activity;

    IntroduceChromeClient(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Both checks leave the dialog untouched once it is closed or the activity is finishing.
        if (activity.progressDialog.isShowing() && !activity.isFinishing()) {
            activity.progressDialog.setMessage(newProgress + "%");
        }
        if (newProgress == 100) {
            if (activity.progressDialog.isShowing() && !activity.isFinishing()) {
                activity.progressDialog.dismiss();
            }
        }
        super.onProgressChanged(view, newProgress);
    }

}
