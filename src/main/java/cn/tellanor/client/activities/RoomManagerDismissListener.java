/*
 * Clears the activity's room manager reference when that dialog is dismissed, so the next room
 * info reply builds a fresh one.
 */
package cn.tellanor.client.activities;

import android.content.DialogInterface;

class RoomManagerDismissListener implements DialogInterface.OnDismissListener {
    final RoomInfoRunnable parent;

    RoomManagerDismissListener(RoomInfoRunnable roomInfoRunnable) {
        this.parent = roomInfoRunnable;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        this.parent.activity.roomManager = null;
    }
}
