/*
 * Dismisses the activity's free-play dialog on click. The field is read at click time, so
 * whichever dialog it then holds is closed.
 */
package cn.tellanor.client.activities;

import android.view.View;

/**
 * Click listener for dialog 'close' button.
 */
class DialogCloseClickListener implements View.OnClickListener {

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    DialogCloseClickListener(SingleGameDetailActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.freePlayDialog.dismiss();
    }
}
