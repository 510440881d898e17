/*
 * Reacts to a page-switch broadcast by moving MainActivityN to the category given by the intent's
 * "page" extra, or to 0 when the extra is absent.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PageSwitchReceiver extends BroadcastReceiver {
   final MainActivityN activity;

   PageSwitchReceiver(MainActivityN activity) {
      super();
      this.activity = activity;
   }

   public void onReceive(Context context, Intent intent) {
      int mode = intent.getIntExtra("page", 0);
      this.activity.gameTypeGrid.setSelection(mode);
      this.activity.gameTypeAdapter.setmSelectPostion(mode);
      // The category adapter is marked as holding focus while the hot-game and played adapters
      // drop it, and currentIndex records the page.
      this.activity.gameTypeAdapter.setParentIsSelect(true);
      this.activity.hotGameAdapter.setFoucse(false);
      this.activity.playedAdapter.setFoucse(false);
      this.activity.currentIndex = mode;
   }
}
