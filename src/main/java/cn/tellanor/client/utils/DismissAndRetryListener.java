package cn.tellanor.client.utils;

import android.view.View;

class DismissAndRetryListener implements View.OnClickListener {
    final XiaomiPayHelper owner;

    DismissAndRetryListener(XiaomiPayHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        owner.requestAppInfo();
    }
}
