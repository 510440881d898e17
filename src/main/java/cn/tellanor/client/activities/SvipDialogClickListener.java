/*
 * Closes the given dialog and then calls getSvipInfo on the activity held by the
 * DeviceSwitchOkListener.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class SvipDialogClickListener implements View.OnClickListener {
    final DeviceSwitchOkListener activity;
    final AppDialog dialog;
    SvipDialogClickListener(DeviceSwitchOkListener listener, AppDialog dialog) {
        this.activity= listener;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.activity.getSvipInfo();
    }
}
