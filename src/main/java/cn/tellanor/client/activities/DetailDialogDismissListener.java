/*
 * Restores the description area when the game detail dialog closes. The description text comes
 * back, and the more indicator reappears only when the text wraps past four lines. The detail flag
 * text is hidden and focus returns to the description.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;
import android.view.View;

/**
 * Dialog dismiss listener for game detail dialog.
 */
class DetailDialogDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    DetailDialogDismissListener(SingleGameDetailActivity act) {
        activity = act;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        activity.descText.setVisibility(View.VISIBLE);
        int line = activity.descText.getLineCount();

        // This is the same four-line threshold DetailDialogShowListener uses to hide the
        // indicator.
        if (line > 4) {
            activity.moreImg.setVisibility(View.VISIBLE);
        }

        activity.detailFlagText.setVisibility(View.GONE);
        activity.descText.requestFocus();
    }
}
