/*
 * Handler that moves focus between a button and a grid according to the message code it receives.
 */
package cn.tellanor.client.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.GridView;

class FocusHandler extends Handler {
    final AppDialog dialog;
    final Button button;
    final GridView gridView;

    FocusHandler(AppDialog dialog, Button button, GridView gridView) {
        this.dialog = dialog;
        this.button = button;
        this.gridView = gridView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 1 focuses the button; any other code, such as the 2 that VipTypeSelectedListener
        // sends, focuses the grid.
        if (msg.what == 1) {
            this.button.requestFocus();
        } else {
            this.gridView.requestFocus();
        }
    }
}
