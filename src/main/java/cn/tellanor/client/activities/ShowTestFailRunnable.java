/*
 * Posted by ServerTestCallback.onStart; it shows the room_test_fail_tips toast on the RoomActivity
 * reached through the handler chain.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

class ShowTestFailRunnable implements Runnable {
    final ServerTestCallback handler;

    ShowTestFailRunnable(ServerTestCallback handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        GlToast.makeText(handler.handler.handler.activity, R.string.room_test_fail_tips, 1).show();
    }
}
