/*
 * Cancel button of the join confirmation built in RoomJoinCallback; it only dismisses speedDialog,
 * so no join is sent.
 */
package cn.tellanor.client.activities;

import android.view.View;

class CancelJoinRoomClickListener implements View.OnClickListener {
    final RoomJoinCallback handler;

    CancelJoinRoomClickListener(RoomJoinCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.speedDialog.dismiss();
    }
}
