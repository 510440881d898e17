/*
 * On click, sends key code 23 to MainActivityN as action 0 followed by action 1, the same pattern
 * the joystick listener uses.
 */
package cn.tellanor.client.activities;

import android.view.View;

class KeyPressClickListener implements View.OnClickListener {
   final MainActivityN activity;

   KeyPressClickListener(MainActivityN activity) {
      super();
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.sendKey(0, 23, 0);
      this.activity.sendKey(1, 23, 0);
   }
}
