/*
 * When the popup this listener is set on closes, it makes the detail screen's startGameBtn
 * focusable again and gives it input focus.
 */
package cn.tellanor.client.activities;

import android.widget.PopupWindow;

class AcFocusOnDismiss implements PopupWindow.OnDismissListener {
    final GameDetailActivity activity;

    AcFocusOnDismiss(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.startGameBtn.setFocusable(true);
        this.activity.startGameBtn.requestFocus();
    }
}
