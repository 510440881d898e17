/*
 * Timer task that calls refreshRooms on each run, from the Timer's thread, not the UI thread.
 */
package cn.tellanor.client.activities;

import java.util.TimerTask;

class RoomRefreshTask extends TimerTask {

    final RoomActivity activity;

    RoomRefreshTask(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshRooms();
    }
}
