package cn.tellanor.client.activities;

import android.content.DialogInterface;

import cn.tellanor.client.utils.Logger2;

class LoadingDismissListener implements DialogInterface.OnDismissListener{

    LoadingDismissListener(SelectServerActivity selectserveractivity) {
        activity = selectserveractivity;
    }
    final SelectServerActivity activity;

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.serverTestManager.testing = false;
        activity.serverTestManager.pingRunning = false;
        Logger2.log("取消测延时或测速~~");

    }
}
