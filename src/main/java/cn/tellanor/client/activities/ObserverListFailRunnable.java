/*
 * Reports a failed request for the observable game list.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.GlToast;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify;

class ObserverListFailRunnable implements Runnable {
   final OnLookerListActivity activity;
   final GlsNotify.GlsObservableGameList notify;

   ObserverListFailRunnable(OnLookerListActivity activity, GlsNotify.GlsObservableGameList notify) {
      super();
      this.activity = activity;
      this.notify = notify;
   }

   public void run() {
      // selectedIndex is reset to -1, so the grid's selection tracking starts over.
      this.activity.selectedIndex = -1;
      // A server reason is shown with its code appended after "<CODE:>". Without a reason, the
      // generic failure string is used.
      GlToast.makeText(this.activity, this.notify.s_Reason == null ? this.activity.getString(R.string.request_observer_list_fail) : this.notify.s_Reason + "<CODE:>" + this.notify.s_Code, 1).show();
   }
}
