/*
 * Closes the server-not-found dialog when its single OK button is clicked. Nothing else follows,
 * so the join stops there.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class OkDialogListener implements View.OnClickListener {
    final RegionListHandler parent;
    final AppDialog dialog;

    OkDialogListener(RegionListHandler regionListHandler, AppDialog dialog) {
        parent = regionListHandler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
    }

}
