/*
 * Closes the quit dialog on click, but only while it is showing and the activity is not finishing.
 * A click during teardown leaves the dialog alone.
 */
package cn.tellanor.client.activities;

import android.view.View;

/**
 * Click listener that dismisses the quit dialog.
 */
class PopupHideClickListener implements View.OnClickListener {

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    PopupHideClickListener(SingleGameDetailActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (activity.quitDialog.isShowing() && !activity.isFinishing()) {
            activity.quitDialog.dismiss();
        }
    }
}
