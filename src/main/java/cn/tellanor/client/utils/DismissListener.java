package cn.tellanor.client.utils;

import android.view.View;

class DismissListener implements View.OnClickListener {
    final XiaomiPayHelper owner;

    DismissListener(XiaomiPayHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
