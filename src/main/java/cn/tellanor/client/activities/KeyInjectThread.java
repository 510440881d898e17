/*
 * Builds one joystick-source KeyEvent from the given action and key code and injects it through
 * the activity's Instrumentation. Instrumentation.sendKeySync may not be called on the main
 * thread, so the injection runs in this thread.
 */
package cn.tellanor.client.activities;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;

class KeyInjectThread extends Thread {
    final GameBaseActivity activity;
    final int keyAction;
    final int keyCode;
    final int deviceId;
    KeyInjectThread(GameBaseActivity activity,int keyAction, int keyCode,int deviceId) {
        this.activity=activity;
        this.keyAction=keyAction;
        this.keyCode=keyCode;
        this.deviceId=deviceId;
    }
    @Override
    public void run() {
        try {
            long time = SystemClock.uptimeMillis();
            // Down time and event time both come from uptimeMillis. The device id field receives
            // deviceId minus 12345, and repeat count, meta state, scan code and flags are all 0.
            KeyEvent event1 = new KeyEvent(time,//时刻
                    SystemClock.uptimeMillis(),//时间
                    keyAction,//行为
                    keyCode,//按键编码
                    0,//key的重复次数，通常为0
                    0,//meta key 当前控制键的状态codes for last key pressed.
                    // 虚拟设备编号相关信息, 比如手柄键盘之类不一样
                    deviceId-12345,
                    0,//原生扫描码有关的一些key
                    0,//标记
                    InputDevice.SOURCE_CLASS_JOYSTICK);
            activity.mInstrumentation.sendKeySync(event1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The Thread is built without a Runnable, so super.run() has nothing to execute.
        super.run();
    }
}
