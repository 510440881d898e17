/*
 * Mirrors DetailDialogDismissListener when the game detail dialog appears. The description is
 * hidden but kept in layout, and the more indicator is hidden only if the text exceeds four lines.
 * The detail flag text is then shown and takes focus.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;
import android.view.View;

/**
 * Dialog show listener for game detail dialog.
 */
class DetailDialogShowListener implements DialogInterface.OnShowListener {

    /**
     * Parent activity.
     */
    final SingleGameDetailActivity activity;

    DetailDialogShowListener(SingleGameDetailActivity act) {
        activity = act;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // INVISIBLE keeps the text laid out, so getLineCount below still reports its wrapped line
        // count.
        activity.descText.setVisibility(View.INVISIBLE);
        int line = activity.descText.getLineCount();

        if (line > 4) {
            activity.moreImg.setVisibility(View.INVISIBLE);
        }

        activity.detailFlagText.setVisibility(View.VISIBLE);
        activity.detailFlagText.requestFocus();
    }
}
