/*
 * Closes the cancel dialog only, leaving the queue and the line-up screen as they were.
 */
package cn.tellanor.client.activities;

import android.view.View;

class LineUpDismissListener implements View.OnClickListener {

    private final LineUpActivity activity;

    LineUpDismissListener(LineUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelDialog.dismiss();
    }

}
