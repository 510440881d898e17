/*
 * Cancel button of RoomPwdClickListener's not-VIP dialog. It only closes that dialog and leaves
 * the room password as it was.
 */
package cn.tellanor.client.utils;

import android.view.View;

class NotVipCancelListener implements View.OnClickListener {
    final RoomPwdClickListener parent;
    final AppDialog thisDialog;

    NotVipCancelListener(final RoomPwdClickListener parent, final AppDialog thisDialog) {
        this.parent = parent;
        this.thisDialog = thisDialog;
    }

    @Override
    public void onClick(final View v) {
        this.thisDialog.dismiss();
    }
}
