package cn.tellanor.client.activities;

import android.widget.PopupWindow;

class FFocusOnDismiss implements PopupWindow.OnDismissListener {
    final GameDetailActivity activity;

    FFocusOnDismiss(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.settingBtn.setFocusable(true);
        this.activity.settingBtn.requestFocus();
    }
}
