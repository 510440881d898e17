/*
 * Joystick listener for MainActivityN whose two callbacks are both empty, so the moves and bar
 * clicks it receives have no effect.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.view.JoystickView;

class NoopJoystickListener implements JoystickView.OnJoystickMoveListener {
   final MainActivityN activity;

   NoopJoystickListener(MainActivityN activity) {
      super();
      this.activity = activity;
   }

   public void onBarClick(int index) {
   }

   public void onValueChanged(int moveCode, int strength, int direction) {
   }
}
