/*
 * Confirm button of the join dialog from RoomJoinCallback. It dismisses speedDialog, then calls
 * joinRoomWithPassword for the stored room with a null password, the path used for rooms without
 * one.
 */
package cn.tellanor.client.activities;

import android.view.View;

import com.tellanor.clientcore.GlsNotify.GlsRoomList.Room;
import com.tellanor.clientcore.GlsNotify;

class JoinRoomClickListener implements View.OnClickListener {
    final RoomJoinCallback handler;
    final GlsNotify.GlsRoomList.Room room;

    JoinRoomClickListener(RoomJoinCallback handler, GlsNotify.GlsRoomList.Room room) {
        this.handler = handler;
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        handler.activity.speedDialog.dismiss();
        handler.activity.joinRoomWithPassword(room, null);
    }
}
