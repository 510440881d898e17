/*
 * Shows a toast for a failed attempt to join a game as an observer. The text is built from the
 * result captured at construction.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify;

class JoinObserverErrorRunnable implements Runnable {
   final OnLookerListActivity activity;
   final GlsNotify.GlsObserveGameResult result;

   JoinObserverErrorRunnable(OnLookerListActivity activity, GlsNotify.GlsObserveGameResult result) {
      super();
      this.activity = activity;
      this.result = result;
   }

   public void run() {
      // The format string receives the server's reason first and the numeric code second.
      GlToast.makeText(this.activity, String.format(this.activity.getString(R.string.join_observer_error_tips), new Object[]{this.result.s_Reason, Integer.valueOf(this.result.s_Code)}), 1).show();
   }
}
