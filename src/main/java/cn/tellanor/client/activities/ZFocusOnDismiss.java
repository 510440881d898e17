/*
 * When its popup closes, it makes buyBtn focusable again and gives it input focus.
 */
package cn.tellanor.client.activities;

import android.widget.PopupWindow;

class ZFocusOnDismiss implements PopupWindow.OnDismissListener {
    final GameDetailActivity activity;

    ZFocusOnDismiss(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.buyBtn.setFocusable(true);
        this.activity.buyBtn.requestFocus();
    }
}
