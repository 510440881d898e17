/*
 * Mirrors the WebView's load progress into WxLoginFragment's progress text. When loading reaches
 * 100, it hides the progress layout and zooms the page out on narrower screens.
 */
package cn.tellanor.client.account;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.tellanor.client.activities.TellanorApplication;

class WxLoginChromeClient extends WebChromeClient {
    final WxLoginFragment fragment;
    WxLoginChromeClient(WxLoginFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        fragment.progressTv.setText(newProgress+" %");
        if (newProgress == 100) {
            fragment.progressLayout.setVisibility(View.GONE);

            // Two zoomOut steps apply when width divided by density equals exactly 640 or 598, or
            // when the width is under 900 pixels. Widths under 900 get a third step, so a width of
            // 854 gives three zoom-outs.
            if (TellanorApplication.screenWidth / TellanorApplication.screenDensity == 640.0F
                    || TellanorApplication.screenWidth / TellanorApplication.screenDensity == 598.0F
                    || TellanorApplication.screenWidth < 900) {
                view.zoomOut();
                view.zoomOut();
                if (TellanorApplication.screenWidth < 900) {
                    view.zoomOut();
                }
            }
        }
        super.onProgressChanged(view, newProgress);
    }
}
