package cn.tellanor.client.activities;

import android.view.View;

class NoDialogListener implements android.view.View.OnClickListener {
    final GameDetailActivity activity;

    NoDialogListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.freeDialog.dismiss();
    }
}
