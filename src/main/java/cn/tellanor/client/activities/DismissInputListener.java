package cn.tellanor.client.activities;

import android.view.View;

class DismissInputListener implements android.view.View.OnClickListener {
    final GameActivity activity;

    DismissInputListener(GameActivity paramGameActivity) {
        activity = paramGameActivity;
    }

    public void onClick(View paramView) {
        activity.mInputDialog.dismiss();
    }
}
