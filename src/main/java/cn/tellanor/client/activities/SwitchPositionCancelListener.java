package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class SwitchPositionCancelListener implements View.OnClickListener {
    final GameActivity activity;
    final AppDialog dialog;
     SwitchPositionCancelListener(GameActivity activity, AppDialog dialog) {
        this.activity= activity;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
