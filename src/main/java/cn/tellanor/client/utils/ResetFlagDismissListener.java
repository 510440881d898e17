/*
 * Closes the dialog and then clears ServerSpeedTester.speedTestActive, a static flag that any code
 * reading it sees at once.
 */
package cn.tellanor.client.utils;

import android.view.View;

class ResetFlagDismissListener implements View.OnClickListener {
    final AppDialog dialog;

    ResetFlagDismissListener(final AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        this.dialog.dismiss();
        ServerSpeedTester.speedTestActive = false;
    }
}
