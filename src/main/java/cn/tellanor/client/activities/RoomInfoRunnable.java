/*
 * Shows the room manager dialog on the UI thread for a successful room info reply, or shows a
 * toast with the error code and reason. The dialog lives in the activity's roomManager field: it
 * is created when absent, and a dismiss listener clears the field again, so each dismissal leads
 * to a new dialog next time.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.GlToast;

import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify.GlsRoomInfo;
import com.tellanor.clientcore.GlsNotify;

class RoomInfoRunnable implements Runnable {
    final GameActivity activity;
    final GlsNotify.GlsRoomInfo info;

    RoomInfoRunnable(GameActivity gameActivity, GlsNotify.GlsRoomInfo glsRoomInfo) {
        this.activity = gameActivity;
        this.info = glsRoomInfo;
    }

    public void run() {
        // A null reply does nothing.
        if (this.info != null) {
            if (this.info.s_Code == 0) {
                if (this.activity.roomManager == null) {
                    this.activity.roomManager = new AppDialog(this.activity);
                } else if (this.activity.roomManager.isShowing()) {
                    return;
                }
                this.activity.roomManager.setOnDismissListener(new RoomManagerDismissListener(this));
                // The dialog gets the current player array and the reply, and its edits come back
                // through the room info callback.
                this.activity.roomManager.showRoomManagerDialog(this.activity.mPlayerArray, this.info, new RoomInfoCallback(this));
                this.activity.roomManager.show();
                return;
            }
            // A failed reply puts the code into the format string and adds the server's reason
            // after two spaces.
            GlToast.makeText(this.activity, new StringBuilder(String.valueOf(String.format(this.activity.getString(R.string.request_roominfo_fail), new Object[]{Integer.valueOf(this.info.s_Code)}))).append("  ").append(this.info.s_Reason).toString(), 1).show();
        }
    }
}
