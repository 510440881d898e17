/*
 * Intercepts key events in a StatementActivity's WebView and maps each one through KeyMapper to an
 * action value. Releasing a key that maps to 8192 or 32, or the Back key, finishes the activity. A
 * key mapping to 4096 is resent to the activity as a D-pad center event with the same action. All
 * other keys go to the WebView's default handling.
 */
package cn.tellanor.client.activities;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class StatementWebViewClient extends WebViewClient {
    final StatementActivity activity;

    StatementWebViewClient(StatementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // result stays true for the finish and D-pad branches, marking the key as handled by the
        // app so the WebView does not also act on it.
        boolean result = true;
        int buttonId = KeyMapper.mapKey(event, activity);
        // gamepad action mapped to the pressed button
        int actionValue = KeyMapper.keyMap.get(buttonId);
        if (event.getAction() == KeyEvent.ACTION_UP
                && (actionValue == 8192 || actionValue == 32 || event
                        .getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            activity.finish();
        } else if (actionValue == 4096) {
            activity.sendKeyEvent(event.getAction(),
                    KeyEvent.KEYCODE_DPAD_CENTER, 0);
        } else {
            result = super.shouldOverrideKeyEvent(view, event);
        }

        return result;
    }
}
