/*
 * Turns left virtual-joystick movement into left-stick values on the activity's shared mVButtons
 * and forwards them with onGamePadEvent. The right-stick values are sent as 0.
 */
package cn.tellanor.client.activities;

import android.view.KeyEvent;

import cn.tellanor.client.entity.AXISEntity;
import cn.tellanor.client.view.JoystickView;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.Logger2;

class LeftStickListener implements JoystickView.OnJoystickMoveListener {
    final GameActivity activity;

    LeftStickListener(GameActivity paramGameActivity) {
        activity = paramGameActivity;
    }

    public void onBarClick(int paramInt) {
        // The argument is used as the KeyEvent action, with key code 106.
        activity.dispatchKeyEvent(new KeyEvent(paramInt, 106));
    }

    public void onValueChanged(int paramInt1, int paramInt2, int paramInt3) {
        // A zero second argument zeros LX and LY, but flow continues, and the axis computed below
        // replaces them.
        if (paramInt2 == 0) {
            activity.mVButtons.LX = 0;
            activity.mVButtons.LY = 0;
        }
        // Values 1 to 35 form a dead zone: nothing is sent, and the previous LX and LY are kept.
        if ((paramInt2 > 0) && (paramInt2 <= 35))
            return;
        AXISEntity localAXISEntity = AppUtils2.getAxisFromAngle(paramInt1, paramInt2, paramInt3);
        // Scales the unit axis to the signed 16-bit range with truncation, so 0.5 gives 16383.
        activity.mVButtons.LX = ((int) (32767.0F * localAXISEntity.AXIS_X));
        activity.mVButtons.LY = ((int) (32767.0F * localAXISEntity.AXIS_Y));
        Logger2.log("mVButtons.wButtons===>" + activity.mVButtons.wButtons);
        activity.onGamePadEvent(0, activity.mVButtons.wButtons, activity.mVButtons.L2, activity.mVButtons.R2, activity.mVButtons.LX, activity.mVButtons.LY, 0, 0);
    }
}
