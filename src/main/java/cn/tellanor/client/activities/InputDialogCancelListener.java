package cn.tellanor.client.activities;

import android.view.View;

class InputDialogCancelListener implements android.view.View.OnClickListener {
    final GameActivity activity;

    InputDialogCancelListener(GameActivity paramGameActivity) {
        activity = paramGameActivity;
    }

    public void onClick(View paramView) {
        activity.mInputDialog.dismiss();
    }
}
