/*
 * Turns gamepad broadcasts into calls on a BaseFragmentActivity. Each intent is either a button
 * event carrying keycode and keyaction, or a joystick event carrying angle, power and direction
 * for the left or right stick. Both kinds carry a gamepad_index that picks the controller. Buttons
 * map one to one onto the activity's down and up handlers. Stick presses and stick motion go to
 * the per-controller joystick listeners that the activity returns.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import cn.tellanor.client.utils.Logger2;

class GamepadKeyReceiver extends BroadcastReceiver {
	final BaseFragmentActivity activity;
	
	GamepadKeyReceiver(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive while the activity is in the background are dropped, presses and
		// releases alike, and this receiver does not replay them later.
		if (activity.inBackground) {
			return;
		}
		boolean isJoystick = intent.getBooleanExtra("is_joystick", false);
		// A missing gamepad_index falls back to controller 0.
		int controllerId = intent.getIntExtra("gamepad_index", 0);
		if (!isJoystick) {
			int keyCode = intent.getIntExtra("keycode", -1);
			int keyAction = intent.getIntExtra("keyaction", -1);
			// Only ACTION_DOWN counts as a press. Any other action, including -1 when keyaction is
			// absent, goes to the release handlers below.
			if (keyAction == KeyEvent.ACTION_DOWN) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BUTTON_A:
					activity.onADown(controllerId);
					break;
				case KeyEvent.KEYCODE_BUTTON_B:
					activity.onBDown(controllerId);
					break;
				case KeyEvent.KEYCODE_BUTTON_X:
					activity.onXDown(controllerId);
					break;
				case KeyEvent.KEYCODE_BUTTON_Y:
					activity.onYDown(controllerId);
					break;
				case KeyEvent.KEYCODE_BUTTON_START:
					activity.onStartDown(controllerId);
					break;
				// Select is routed to the back handler.
				case KeyEvent.KEYCODE_BUTTON_SELECT:
					activity.onBackDown(controllerId);
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					activity.onDpadDownDown(controllerId);
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					activity.onDpadLeftDown(controllerId);
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					activity.onDpadRightDown(controllerId);
					break;
				case KeyEvent.KEYCODE_DPAD_UP:
					activity.onDpadUpDown(controllerId);
					break;
				case KeyEvent.KEYCODE_BUTTON_L1:
					activity.onLbDown(controllerId);
					break;
				case KeyEvent.KEYCODE_BUTTON_R1:
					activity.onRbDown(controllerId);
					break;
				case KeyEvent.KEYCODE_BUTTON_L2:
					activity.onLtDown(controllerId);
					break;
				case KeyEvent.KEYCODE_BUTTON_R2:
					activity.onRtdown(controllerId);
					break;
				case KeyEvent.KEYCODE_BUTTON_THUMBL:
					// Stick button presses report 0 to onBarClick and releases report 1. The
					// listener is null-checked because the activity can return none for this
					// controller.
					if (activity.LeftJoyStickListener(controllerId) != null) {
						activity.LeftJoyStickListener(controllerId).onBarClick(0);
					}
					break;
				case KeyEvent.KEYCODE_BUTTON_THUMBR:
					if (activity.RightJoyStickListener(controllerId) != null) {
						activity.RightJoyStickListener(controllerId).onBarClick(0);
					}
					break;
				default:
					break;
				}
			} else {
				// The release side mirrors the press mapping above one to one, and unlisted key
				// codes are ignored in both branches.
				switch (keyCode) {
				case KeyEvent.KEYCODE_BUTTON_A:
					activity.onAUp(controllerId);
					break;
				case KeyEvent.KEYCODE_BUTTON_B:
					activity.onBUp(controllerId);
					break;
				case KeyEvent.KEYCODE_BUTTON_X:
					activity.onXUp(controllerId);
					break;
				case KeyEvent.KEYCODE_BUTTON_Y:
					activity.onYUp(controllerId);
					break;
				case KeyEvent.KEYCODE_BUTTON_START:
					activity.onStartUp(controllerId);
					break;
				case KeyEvent.KEYCODE_BUTTON_SELECT:
					activity.onBackUp(controllerId);
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					activity.onDpadDownUp(controllerId);
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					activity.onDpadLeftUp(controllerId);
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					activity.onDpadRightUp(controllerId);
					break;
				case KeyEvent.KEYCODE_DPAD_UP:
					activity.onDpadUpUp(controllerId);
					break;
				case KeyEvent.KEYCODE_BUTTON_L1:
					activity.onLbUp(controllerId);
					break;
				case KeyEvent.KEYCODE_BUTTON_R1:
					activity.onRbUp(controllerId);
					break;
				case KeyEvent.KEYCODE_BUTTON_L2:
					activity.onLtUp(controllerId);
					break;
				case KeyEvent.KEYCODE_BUTTON_R2:
					activity.onRtUp(controllerId);
					break;
				case KeyEvent.KEYCODE_BUTTON_THUMBL:
					if (activity.LeftJoyStickListener(controllerId) != null) {
						activity.LeftJoyStickListener(controllerId).onBarClick(1);
					}
					break;
				case KeyEvent.KEYCODE_BUTTON_THUMBR:
					if (activity.RightJoyStickListener(controllerId) != null) {
						activity.RightJoyStickListener(controllerId).onBarClick(1);
					}
					break;
				default:
					break;
				}
			}
		} else {
			// is_left_joystick defaults to false, so a joystick event without it is applied to the
			// right stick.
			boolean is_left_joystick = intent.getBooleanExtra("is_left_joystick", false);
			if (is_left_joystick) {
				// Missing angle, power or direction extras are passed on as 0.
				final int mLeftangle = intent.getIntExtra("joystick_angle", 0);
				final int mLeftpower = intent.getIntExtra("joystick_power", 0);
				final int mLeftdirection = intent.getIntExtra("joystick_direction", 0);
				if (activity.LeftJoyStickListener(controllerId) != null) {
					activity.LeftJoyStickListener(controllerId).onValueChanged(mLeftangle, mLeftpower, mLeftdirection);
					// Logged only when a listener took the value.
					Logger2.log("左摇杆---" + mLeftangle + "--" + mLeftpower + "---" + mLeftdirection);
				}
			} else {
				final int mRightangle = intent.getIntExtra("joystick_angle", 0);
				final int mRightpower = intent.getIntExtra("joystick_power", 0);
				final int mRightdirection = intent.getIntExtra("joystick_direction", 0);
				if (activity.RightJoyStickListener(controllerId) != null) {
					activity.RightJoyStickListener(controllerId).onValueChanged(mRightangle, mRightpower, mRightdirection);
					Logger2.log("右摇杆---" + mRightangle + "--" + mRightpower + "---" + mRightdirection);
				}
			}
		}
	}
}
