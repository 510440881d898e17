/*
 * View key listener that treats the remapped 4096 button as back: it notifies the optional
 * callback with true, then dismisses the dialog.
 */
package cn.tellanor.client.utils;

import android.view.KeyEvent;
import android.view.View;

import cn.tellanor.client.activities.KeyMapper;

class GamepadBackKeyListener implements View.OnKeyListener {
    final AppDialog dialog;
    final BooleanCallback listener;

    GamepadBackKeyListener(AppDialog dialog, BooleanCallback callback) {
        this.dialog = dialog;
        this.listener = callback;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Starts as consumed; any other button resets this to false, so the event passes on.
        boolean isConsumed = true;
        int newkey = KeyMapper.mapKey(event, this.dialog.context);
        if (KeyMapper.keyMap.get(newkey) == 4096) {
            // A null callback is allowed, and dismissal still happens.
            if (this.listener != null) {
                this.listener.onDismissRequested(true);
            }
            this.dialog.dismiss();
        } else {
            isConsumed = false;
        }
        return isConsumed;
    }
}
