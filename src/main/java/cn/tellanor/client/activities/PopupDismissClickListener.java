/*
 * Shows the menu popup with its animation when clicked. Nothing happens if the popup has not been
 * created yet or is already on screen, so repeated clicks do not restart the animation.
 */
package cn.tellanor.client.activities;

import android.view.View;

/**
 * Click listener that shows the menu popup.
 */
class PopupDismissClickListener implements View.OnClickListener {

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    PopupDismissClickListener(SingleGameDetailActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (activity.menuPopup != null
                && !activity.menuPopup.isShowing()) {
            activity.menuPopup.showWithAnimation();
        }
    }
}
