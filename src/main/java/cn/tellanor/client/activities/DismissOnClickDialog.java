package cn.tellanor.client.activities;

import android.view.View;

class DismissOnClickDialog implements android.view.View.OnClickListener {
    final GameDetailActivity activity;

    DismissOnClickDialog(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startConfirmDialog.dismiss();
    }
}
