/*
 * When the popup closes, makes the join room button focusable again and moves focus to it, so
 * navigation resumes from that button.
 */
package cn.tellanor.client.activities;

import android.widget.PopupWindow;

/**
 * Popup dismiss listener for detail activity.
 */
class DetailPopupDismissListener implements PopupWindow.OnDismissListener {

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    DetailPopupDismissListener(SingleGameDetailActivity act) {
        activity = act;
    }

    @Override
    public void onDismiss() {
        activity.joinRoomBtn.setFocusable(true);
        activity.joinRoomBtn.requestFocus();
    }
}
