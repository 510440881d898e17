/*
 * Click handler for a server dialog button. It closes the dialog first, then starts a speed test
 * on the server entity it was built with.
 */
package cn.tellanor.client.activities;

import android.app.Dialog;
import android.view.View;

import cn.tellanor.client.entity.ServerEntity;

class ServerDialogClickListener implements View.OnClickListener {
    final Dialog dialog;
    final ServerEntity entity;
    final SelectServerActivity activity;
    ServerDialogClickListener(SelectServerActivity activity,Dialog dialog,ServerEntity entity)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.testServer(entity);
    }
}
