/*
 * When the popup closes, makes the buy button focusable again and moves focus to it, so navigation
 * resumes from that button.
 */
package cn.tellanor.client.activities;

import android.widget.PopupWindow;

/**
 * Popup dismiss listener for detail activity.
 */
class DetailMenuDismissListener implements PopupWindow.OnDismissListener {

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    DetailMenuDismissListener(SingleGameDetailActivity act) {
        activity = act;
    }

    @Override
    public void onDismiss() {
        activity.buyBtn.setFocusable(true);
        activity.buyBtn.requestFocus();
    }
}
