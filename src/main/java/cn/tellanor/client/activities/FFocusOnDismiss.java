/*
 * When its popup closes, it makes reselectServerBtn focusable again and gives it input focus.
 */
package cn.tellanor.client.activities;

import android.widget.PopupWindow;

class FFocusOnDismiss implements PopupWindow.OnDismissListener {
    final GameDetailActivity activity;

    FFocusOnDismiss(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.reselectServerBtn.setFocusable(true);
        this.activity.reselectServerBtn.requestFocus();
    }
}
