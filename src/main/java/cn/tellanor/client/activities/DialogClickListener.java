package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.AppDialog;

class DialogClickListener implements android.view.View.OnClickListener {
    final GameDetailActivity activity;
    final AppDialog dialog;
    final int position;
    final boolean flag;
    final String firstText;
    final String secondText;
    final boolean lastFlag;

    DialogClickListener(GameDetailActivity activity, AppDialog dialog, int position, boolean flag, String firstText, String secondText, boolean lastFlag) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
        this.flag = flag;
        this.firstText = firstText;
        this.secondText = secondText;
        this.lastFlag = lastFlag;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.prepareAndStart(this.position, this.flag, this.firstText, this.secondText, this.lastFlag);
    }
}
