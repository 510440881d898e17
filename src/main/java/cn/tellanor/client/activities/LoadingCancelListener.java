package cn.tellanor.client.activities;

import android.content.DialogInterface;

class LoadingCancelListener implements DialogInterface.OnCancelListener {
    final SelectServerActivity activity;

    LoadingCancelListener(SelectServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface paramDialogInterface) {
        activity.testing = false;
        activity.loadingDialog = null;
        activity.dialogShown = true;
    }

}
