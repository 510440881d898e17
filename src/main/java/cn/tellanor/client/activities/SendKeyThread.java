/*
 * Injects one key event through the activity's Instrumentation on its own thread, because
 * sendKeySync must not run on the main thread.
 */
package cn.tellanor.client.activities;

import android.os.SystemClock;
import android.view.KeyEvent;

class SendKeyThread extends Thread {
    final int action;
    final BaseFragmentActivity activity;
    final int keyCode;
    final int deviceId;

    SendKeyThread(BaseFragmentActivity paramBaseGameActivity, int paramInt1, int paramInt2, int paramInt3) {
        activity = paramBaseGameActivity;
        action = paramInt1;
        keyCode = paramInt2;
        deviceId = paramInt3;
    }

    public void run() {
        try {
            // Down time and event time are both now. The stored device id is offset by 12345
            // before use, and failures are printed and dropped.
            activity.instrumentation.sendKeySync(new KeyEvent(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), action, keyCode, 0, 0, deviceId - 12345, 0, 0, 16));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.run();
    }
}
