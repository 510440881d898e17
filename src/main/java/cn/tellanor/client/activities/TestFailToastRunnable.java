/*
 * Shows the room test fail tip as a long toast on the teleport activity, reached through the
 * callback chain. SpeedTestCallback posts it to the UI thread.
 */
package cn.tellanor.client.activities;

import android.widget.Toast;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

class TestFailToastRunnable implements Runnable {

    TestFailToastRunnable(SpeedTestCallback speedTestCallback) {
        parent = speedTestCallback;
    }

    @Override
    public void run() {
        GlToast.makeText(parent.parent.handler.joinClick.activity, R.string.room_test_fail_tips, Toast.LENGTH_LONG).show();
    }

    final SpeedTestCallback parent;
}
