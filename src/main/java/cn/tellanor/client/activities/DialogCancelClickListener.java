/*
 * Dismisses the dialog given at construction when the view is clicked; the click changes nothing
 * else on the activity.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

/**
 * Cancel dialog click listener.
 */
class DialogCancelClickListener implements View.OnClickListener {

    /**
     * Target dialog.
     */
    final AppDialog dialog;

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    /**
     * The dialog passed here is the one dismissed, so each dialog needs its own listener instance.
     */
    DialogCancelClickListener(SingleGameDetailActivity act, AppDialog dlg) {
        activity = act;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
