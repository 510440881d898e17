/*
 * Any broadcast it receives calls MainActivityN.openUserSet(true); the intent's contents are not
 * read.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShowHideReceiver extends BroadcastReceiver {
   final MainActivityN activity;

   ShowHideReceiver(MainActivityN activity) {
      super();
      this.activity = activity;
   }

   public void onReceive(Context context, Intent intent) {
      this.activity.openUserSet(true);
   }
}
