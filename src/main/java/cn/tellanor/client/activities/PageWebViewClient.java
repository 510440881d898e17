package cn.tellanor.client.activities;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页中的手柄按键：B/返回退出页面，A 作为确认键
 */
class PageWebViewClient extends WebViewClient {
    final WebViewActivity activity;

    PageWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        boolean result = true;
        int keyCode = KeyMapper.mapKey(event, activity);
        int key = KeyMapper.keyMap.get(keyCode);
        if (event.getAction() == KeyEvent.ACTION_UP
                && (key == 8192 || key == 32 || event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            activity.finish();
        } else if (key == 4096) {
            activity.sendKeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_CENTER, 0);
        } else {
            result = super.shouldOverrideKeyEvent(view, event);
        }
        return result;
    }
}
