/*
 * Receives the room name and password the user edited and sends only the fields that changed to
 * the line-up manager, showing a toast with the error code when a change fails.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.StringPairCallback;

import cn.tellanor.shafa42.R;

class RoomInfoCallback implements StringPairCallback {
    final RoomInfoRunnable parent;

    RoomInfoCallback(RoomInfoRunnable roomInfoRunnable) {
        this.parent = roomInfoRunnable;
    }

    @Override
    public void onPairResult(String str, String str2) {
        // The second argument is treated as the password and compared with the room's current one,
        // so an unchanged value makes no request.
        if (!str2.equals(this.parent.info.s_RoomPasswd)) {
            int changeRoomPasswd = LineUpManager.getInstance().changeRoomPasswd(this.parent.activity.mRoomId, str2);
            // A nonzero result is formatted into the failure text, for example code 5 fills the
            // placeholder with 5.
            if (changeRoomPasswd != 0) {
                GlToast.makeText(this.parent.activity, String.format(this.parent.activity.getString(R.string.change_room_pwd_fail), new Object[]{Integer.valueOf(changeRoomPasswd)}), 1).show();
            }
        }
        // The name is checked after the password, so both can change in one callback, each with
        // its own failure toast.
        if (!str.equals(this.parent.info.s_RoomInfo.s_RoomBaseInfo.s_RoomName)) {
            int changeRoomName = LineUpManager.getInstance().changeRoomName(this.parent.activity.mRoomId, str);
            if (changeRoomName != 0) {
                GlToast.makeText(this.parent.activity, String.format(this.parent.activity.getString(R.string.change_room_name_fail), new Object[]{Integer.valueOf(changeRoomName)}), 1).show();
            }
        }
    }
}
