/*
 * Serves as the OK button of the speed-test prompt. It closes the prompt, then opens a test dialog
 * for the server, wired to a SpeedTestCallback that holds this listener and the new dialog.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.AppDialog;

class StartSpeedTestListener implements View.OnClickListener{

    StartSpeedTestListener(RegionListHandler regionListHandler, AppDialog appDialog, ServerEntity entity) {
        handler = regionListHandler;
        dialog = appDialog;
        server = entity;
    }
    final RegionListHandler handler;
    final AppDialog dialog;
    final ServerEntity server;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        AppDialog loadingDialog = new AppDialog(handler.joinClick.activity);
        loadingDialog.showTestServerDialog(server, new SpeedTestCallback(this, loadingDialog));
        loadingDialog.show();
    }

}
