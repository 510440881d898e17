package cn.tellanor.client.activities;

import android.content.DialogInterface;

class SpeedTestCancelListener implements DialogInterface.OnCancelListener {
    final SelectServerActivity activity;

    SpeedTestCancelListener(SelectServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface paramDialogInterface) {
        activity.testing = false;
        activity.loadingDialog = null;
        activity.dialogShown = true;
    }

}
