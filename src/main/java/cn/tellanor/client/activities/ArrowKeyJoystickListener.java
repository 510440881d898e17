/*
 * Translates joystick direction callbacks into key events on MainActivityN. Each mapped direction
 * becomes a pair of sendKey calls for one key code.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.view.JoystickView;

// Turns joystick directions into D-pad key presses (down, then up).
class ArrowKeyJoystickListener implements JoystickView.OnJoystickMoveListener {
   final MainActivityN activity;

   ArrowKeyJoystickListener(MainActivityN activity) {
      super();
      this.activity = activity;
   }

   public void onBarClick(int index) {
   }

   /**
    * Only directions 1, 3, 5 and 7 produce keys. Every other direction value is ignored, and so
    * are mode and strength. Each case sends action 0 and then action 1 for the same code, so no
    * key is left held between callbacks.
    */
   public void onValueChanged(int mode, int strength, int direction) {
      switch(direction) {
         case 1:
            this.activity.sendKey(0, 22, 0);
            this.activity.sendKey(1, 22, 0);
            break;
         case 3:
            this.activity.sendKey(0, 19, 0);
            this.activity.sendKey(1, 19, 0);
            break;
         case 5:
            this.activity.sendKey(0, 21, 0);
            this.activity.sendKey(1, 21, 0);
            break;
         case 7:
            this.activity.sendKey(0, 20, 0);
            this.activity.sendKey(1, 20, 0);
            break;
      }
   }
}
