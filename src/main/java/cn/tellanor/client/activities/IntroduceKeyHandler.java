/*
 * Intercepts key events in the introduce WebView and maps them through KeyMapper. Depending on the
 * mapped key, it closes the screen, sends a center key press, or leaves the event to the default
 * WebViewClient handling.
 */
package cn.tellanor.client.activities;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class IntroduceKeyHandler extends WebViewClient {

    private final IntroduceActivity activity;

    IntroduceKeyHandler(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        boolean isHandled = true;
        int keyCode = KeyMapper.mapKey(event, this.activity);
        int targetKey = KeyMapper.keyMap.get(keyCode);
        // Closing happens only on key release, so the press of the same key falls through to the
        // later branches.
        if (event.getAction() == KeyEvent.ACTION_UP
                && (targetKey == 8192 || targetKey == 32 || KeyEvent.KEYCODE_BACK == event.getKeyCode())) {
            // 退出页面
            activity.finish();
        } else if (targetKey == 4096) {
            // 映射为方向键中间的确认键
            activity.sendKeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_CENTER, 0);
        } else {
            isHandled = super.shouldOverrideKeyEvent(view, event);
        }
        return isHandled;
    }

}
