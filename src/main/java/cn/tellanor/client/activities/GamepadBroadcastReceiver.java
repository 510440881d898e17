/*
 * Turns gamepad broadcasts into calls on a GameBaseActivity. Each intent carries is_joystick and
 * gamepad_index. Button intents add keycode and keyaction and go to a per-button down or up
 * handler for that pad. Stick intents add side, angle, power and direction and go to that pad's
 * left or right joystick listener. Nothing is forwarded while activity.isPause is set.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import cn.tellanor.client.utils.Logger2;

class GamepadBroadcastReceiver extends BroadcastReceiver {
    final GameBaseActivity activity;
    GamepadBroadcastReceiver(GameBaseActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts received while paused are dropped, so a button released during the pause
        // produces no up call.
        if(!activity.isPause){
            // A missing is_joystick flag counts as a button intent, and a missing gamepad_index
            // sends the event to pad 0.
            boolean is_joystick = intent.getBooleanExtra("is_joystick", false);
            int gamepad_index = intent.getIntExtra("gamepad_index", 0);
            Logger2.debug("收到广播。。。。"+is_joystick);
            //数字
            if(!is_joystick) {
                // A missing keycode or keyaction defaults to -1, and -1 matches no case in either
                // switch.
                int keyCode = intent.getIntExtra("keycode", -1);
                int keyaction = intent.getIntExtra("keyaction", -1);
                //按下
                if(keyaction==KeyEvent.ACTION_DOWN){
                    // Key codes with no case are ignored without a log.
                    switch (keyCode){
                        case KeyEvent.KEYCODE_DPAD_UP:
                            activity.onDpadUpDown(gamepad_index);
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            activity.onDpadRightDown(gamepad_index);
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            activity.onDpadLeftDown(gamepad_index);
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            activity.onDpadDownDown(gamepad_index);
                            break;

                        // L1 and R1 go to the Lb and Rb handlers, L2 to Lt and R2 to Rt.
                        case KeyEvent.KEYCODE_BUTTON_L1:
                            activity.onLbDown(gamepad_index);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_L2:
                            activity.onLtDown(gamepad_index);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_R1:
                            activity.onRbDown(gamepad_index);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_X:
                            activity.onXDown(gamepad_index);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_Y:
                            activity.onYDown(gamepad_index);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_START:
                            activity.onStartDown(gamepad_index);
                            break;

                        case KeyEvent.KEYCODE_BUTTON_A:
                            activity.onADown(gamepad_index);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_B:
                            activity.onBDown(gamepad_index);
                            break;
                        // A stick click calls onBarClick(0) on press and onBarClick(1) on release.
                        // The listener getter is checked for null first because a pad may have no
                        // listener for that stick.
                        case KeyEvent.KEYCODE_BUTTON_THUMBL:
                            if (activity.LeftJoyStickListener(gamepad_index) != null) {
                                activity.LeftJoyStickListener(gamepad_index).onBarClick(0);
                            }
                            break;
                        // THUMBL+1 equals Android's KEYCODE_BUTTON_THUMBR, so this case handles
                        // the right stick click.
                        case  KeyEvent.KEYCODE_BUTTON_THUMBL+1:
                            if (activity.RightJoyStickListener(gamepad_index) != null) {
                                activity.RightJoyStickListener(gamepad_index).onBarClick(0);
                            }
                            break;
                        case KeyEvent.KEYCODE_BUTTON_R2:
                            activity.onRtdown(gamepad_index);
                            break;
                        // SELECT is routed to the back handler on press and on release.
                        case KeyEvent.KEYCODE_BUTTON_SELECT:
                            activity.onBackDown(gamepad_index);
                            break;

                    }
                }else {
                    // The release switch mirrors the press switch case for case, calling the
                    // matching Up handler.
                    switch (keyCode){
                        case KeyEvent.KEYCODE_DPAD_UP:
                            activity.onDpadUpUp(gamepad_index);
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            activity.onDpadRightUp(gamepad_index);
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            activity.onDpadLeftUp(gamepad_index);
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            activity.onDpadDownUp(gamepad_index);
                            break;

                        case KeyEvent.KEYCODE_BUTTON_L1:
                            activity.onLbUp(gamepad_index);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_L2:
                            activity.onLtUp(gamepad_index);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_R1:
                            activity.onRbUp(gamepad_index);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_X:
                            activity.onXUp(gamepad_index);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_Y:
                            activity.onYUp(gamepad_index);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_START:
                            activity.onStartUp(gamepad_index);
                            break;

                        case KeyEvent.KEYCODE_BUTTON_A:
                            activity.onAUp(gamepad_index);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_B:
                            activity.onBUp(gamepad_index);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_THUMBL:
                            if (activity.LeftJoyStickListener(gamepad_index) != null) {
                                activity.LeftJoyStickListener(gamepad_index).onBarClick(1);
                            }
                            break;
                        case  KeyEvent.KEYCODE_BUTTON_THUMBL+1:
                            if (activity.RightJoyStickListener(gamepad_index) != null) {
                                activity.RightJoyStickListener(gamepad_index).onBarClick(1);
                            }
                            break;
                        case KeyEvent.KEYCODE_BUTTON_R2:
                            activity.onRtUp(gamepad_index);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_SELECT:
                            activity.onBackUp(gamepad_index);
                            break;
                    }
                }
            }
            //方向
            else {
                // Angle, power and direction default to 0 when absent and are passed on unchanged.
                // The side flag defaults to false, so a stick intent without it goes to the right
                // stick.
                boolean isJoyStickLeft = intent.getBooleanExtra("is_left_joystick", false);
                int joystick_angle =  intent.getIntExtra("joystick_angle", 0);
                int joystick_power = intent.getIntExtra("joystick_power", 0);
                int joystick_direction = intent.getIntExtra("joystick_direction", 0);
                if(isJoyStickLeft){
                    // If the pad has no listener for this stick the values are dropped and nothing
                    // is logged.
                    if (activity.LeftJoyStickListener(gamepad_index) != null){
                        activity.LeftJoyStickListener(gamepad_index).onValueChanged(joystick_angle, joystick_power, joystick_direction);

                        Logger2.debug("左摇杆---"+joystick_angle+"--"+joystick_power+"---"+joystick_direction);
                    }
                }else{
                    // The right stick follows the same path, with the same null check, as the left
                    // stick above.
                    if (activity.RightJoyStickListener(gamepad_index) != null){
                        activity.RightJoyStickListener(gamepad_index).onValueChanged(joystick_angle, joystick_power, joystick_direction);
                        Logger2.debug("右摇杆---"+joystick_angle+"--"+joystick_power+"---"+joystick_direction);
                    }
                }
            }
        }
    }
}
