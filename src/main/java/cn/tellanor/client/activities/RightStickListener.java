/*
 * Works like the left-stick listener but for the right stick. It writes RX and RY on mVButtons and
 * forwards them with onGamePadEvent, sending 0 for the left-stick values.
 */
package cn.tellanor.client.activities;

import android.view.KeyEvent;

import cn.tellanor.client.entity.AXISEntity;
import cn.tellanor.client.view.JoystickView;

import cn.tellanor.client.utils.AppUtils2;

class RightStickListener implements JoystickView.OnJoystickMoveListener {
    final GameActivity activity;

    RightStickListener(GameActivity paramGameActivity) {
        activity = paramGameActivity;
    }

    public void onBarClick(int paramInt) {
        // The argument is used as the KeyEvent action, with key code 107.
        activity.dispatchKeyEvent(new KeyEvent(paramInt, 107));
    }

    public void onValueChanged(int paramInt1, int paramInt2, int paramInt3) {
        // This zeroing is replaced by the axis computed below, since flow continues past it.
        if (paramInt2 == 0) {
            activity.mVButtons.RX = 0;
            activity.mVButtons.RY = 0;
        }
        // Values 1 to 35 are ignored, leaving the previous RX and RY in place.
        if ((paramInt2 > 0) && (paramInt2 <= 35))
            return;
        AXISEntity localAXISEntity = AppUtils2.getAxisFromAngle(paramInt1, paramInt2, paramInt3);
        // Multiplies the unit axis by 32767 with truncation, so -1.0 gives -32767.
        activity.mVButtons.RX = ((int) (32767.0F * localAXISEntity.AXIS_X));
        activity.mVButtons.RY = ((int) (32767.0F * localAXISEntity.AXIS_Y));
        activity.onGamePadEvent(0, activity.mVButtons.wButtons, activity.mVButtons.L2, activity.mVButtons.R2, 0, 0, activity.mVButtons.RX, activity.mVButtons.RY);
    }
}
