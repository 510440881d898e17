/*
 * Timer task that asks OnLookerListActivity for the observable game list each time it runs, on the
 * Timer's thread rather than the UI thread.
 */
package cn.tellanor.client.activities;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
   final OnLookerListActivity activity;

   RefreshTimerTask(OnLookerListActivity activity) {
      super();
      this.activity = activity;
   }

   public void run() {
      this.activity.requestObservableList();
   }
}
