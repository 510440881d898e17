/*
 * On any broadcast delivered to it, asks the held MainActivityN to refresh user info quietly; the
 * intent's action and extras are ignored.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
   final MainActivityN activity;

   RefreshReceiver(MainActivityN activity) {
      super();
      this.activity = activity;
   }

   public void onReceive(Context context, Intent intent) {
      this.activity.refreshUserInfoQuietly();
   }
}
