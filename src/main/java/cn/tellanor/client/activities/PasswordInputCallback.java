/*
 * Receives the password typed in the set-password dialog from RoomJoinCallback. It closes that
 * dialog, then joins the stored room with the text converted from the StringBuilder to a String.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.PasswordChangeCallback;

import com.tellanor.clientcore.GlsNotify.GlsRoomList.Room;
import com.tellanor.clientcore.GlsNotify;

class PasswordInputCallback implements PasswordChangeCallback {
    final RoomJoinCallback handler;
    final AppDialog dialog;
    final GlsNotify.GlsRoomList.Room room;

    PasswordInputCallback(RoomJoinCallback handler, AppDialog dialog, GlsNotify.GlsRoomList.Room room) {
        this.handler = handler;
        this.dialog = dialog;
        this.room = room;
    }

    @Override
    public void onPasswordChanged(StringBuilder password) {
        dialog.dismiss();
        handler.activity.joinRoomWithPassword(room, password.toString());
    }
}
