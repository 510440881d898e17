/*
 * Reads the room name on confirm and passes it to the TwoStringCallback together with the password
 * buffer's text. This listener does not dismiss the dialog.
 */
package cn.tellanor.client.utils;

import android.view.View;
import android.widget.EditText;

import cn.tellanor.shafa42.R;

class RoomNameConfirmListener implements View.OnClickListener {
    final AppDialog dialog;
    final EditText mRoomName;
    final TwoStringCallback mlistener;
    final UserPreferences minstance;
    final StringBuilder strBuffer;

    RoomNameConfirmListener(final AppDialog dialog, final EditText mRoomName, final TwoStringCallback mlistener, final UserPreferences minstance, final StringBuilder strBuffer) {
        this.dialog = dialog;
        this.mRoomName = mRoomName;
        this.mlistener = mlistener;
        this.minstance = minstance;
        this.strBuffer = strBuffer;
    }

    @Override
    public void onClick(final View arg0) {
        final String roomname = this.mRoomName.getText().toString();
        // The default room name, or any name from a non-VIP user, is passed on as null
        String nicknameString;
        // The default name is String.format of the room_name resource with the nickname. The match
        // is exact, so adding even one trailing space makes a VIP user's name count as custom.
        if (!this.minstance.isNotVip() && !String.format(this.dialog.context.getString(R.string.room_name), this.minstance.getNickname()).equals(roomname)) {
            nicknameString = roomname;
        } else {
            nicknameString = null;
        }
        // The password text is sent whether or not the name came back null.
        this.mlistener.onStringPair(nicknameString, this.strBuffer.toString());
    }
}
