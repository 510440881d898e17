/*
 * Closes the dialog it is given when clicked and does nothing else. RegionListHandler uses it as
 * the cancel button of the speed-test prompt.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class CancelDialogListener implements View.OnClickListener {
    final RegionListHandler parent;
    final AppDialog dialog;

    CancelDialogListener(RegionListHandler regionListHandler, AppDialog appDialog) {
        parent = regionListHandler;
        dialog = appDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
