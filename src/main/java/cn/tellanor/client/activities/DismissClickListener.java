/*
 * Closes MainActivityN's exit dialog on click; the clicked view itself is not used.
 */
package cn.tellanor.client.activities;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
   final MainActivityN activity;

   DismissClickListener(MainActivityN activity) {
      super();
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.exitDialog.dismiss();
   }
}
