/*
 * Ends a refresh on OnLookerListActivity when any message arrives by stopping the swipe spinner
 * and hiding the loading dialog.
 */
package cn.tellanor.client.activities;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
   final OnLookerListActivity activity;

   RefreshHandler(OnLookerListActivity activity) {
      super();
      this.activity = activity;
   }

   public void handleMessage(Message message) {
      this.activity.swipeRefreshLayout.setRefreshing(false);
      // The dialog is touched only while the activity is not finishing and the dialog is showing.
      if(!this.activity.isFinishing() && this.activity.appDialog.isShowing()) {
         this.activity.appDialog.hideLoading();
      }
   }
}
