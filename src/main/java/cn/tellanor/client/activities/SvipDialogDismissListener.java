/*
 * Sets GameActivity.mBuySvipDialog to null once that dialog is dismissed, dropping the activity's
 * reference to it.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;

class SvipDialogDismissListener implements DialogInterface.OnDismissListener {

    final GameActivity activity;
    SvipDialogDismissListener(GameActivity activity) {
        this.activity= activity;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {

        activity.mBuySvipDialog = null;
    }
}
