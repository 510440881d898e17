/*
 * Click handler that logs and forwards a fixed index to a PositionCallback; it leaves the dialog
 * open.
 */
package cn.tellanor.client.utils;

import android.view.View;

class CallbackClickListener implements View.OnClickListener {
    final AppDialog dialog;
    final PositionCallback callback;
    /**
     * Set once at construction, so every click on this view reports the same index.
     */
    final int position;

    CallbackClickListener(AppDialog dialog, PositionCallback callback, int position) {
        this.dialog = dialog;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Logger2.log("回调............");
        this.callback.onIndexClicked(this.position);
    }
}
