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
      this.activity.categoryListView.setSelection(mode);
      this.activity.categoryAdapter.setmSelectPostion(mode);
      this.activity.categoryAdapter.setParentIsSelect(true);
      this.activity.recommendAdapter.setFoucse(false);
      this.activity.gameAdapter.setFoucse(false);
      this.activity.currentPage = mode;
   }
}
