/*
 * Handles OK on the speed-test result dialog by joining the room with the newly measured
 * bandwidth, then closing that dialog.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class ApplySpeedResultListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Reads the kbps from the tested server's last speed test, reached back through the
        // callback chain, and reuses the fields of the original join request.
        parent.parent.parent.parent.handler.joinClick.activity.postTeleport(parent.parent.parent.parent.handler.joinClick.info,
                parent.parent.parent.parent.handler.joinClick.description, parent.parent.parent.parent.server.getLast_speed_test().getKbps(),
                parent.parent.parent.parent.handler.joinClick.roomType);
        dialog.dismiss();

    }

    ApplySpeedResultListener(final TestResultDialogCallback _this_, AppDialog appdialog) {
        parent = _this_;
        dialog = appdialog;
    }

    final TestResultDialogCallback parent;
    final AppDialog dialog;

}
