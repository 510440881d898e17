package cn.tellanor.client.utils;

import android.view.View;

class OrderDialogDismissListener implements View.OnClickListener {
    final OrderResponseCallback callback;
    final AppDialog dialog;

    OrderDialogDismissListener(OrderResponseCallback callback, AppDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
