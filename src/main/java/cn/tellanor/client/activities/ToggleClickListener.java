/*
 * A click calls MainActivityN.openUserSet(false), the counterpart of ShowHideReceiver's call with
 * true.
 */
package cn.tellanor.client.activities;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
   final MainActivityN activity;

   ToggleClickListener(MainActivityN activity) {
      super();
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.openUserSet(false);
   }
}
