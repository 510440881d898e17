/*
 * After a refresh request, reloads MessageActivity's current page with page size 5.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.StringCallback2;

class MessageRefreshCallback implements StringCallback2 {
   final MessageActivity activity;

   MessageRefreshCallback(MessageActivity activity) {
      super();
      this.activity = activity;
   }

   public void onResult(String response) {
      // Any non-empty reply triggers the reload without being parsed. A null or empty reply does
      // nothing.
      if(response != null && !"".equals(response) && !"".equals(response)) {
         this.activity.loadPage(this.activity.currentPage, 5);
      }
   }
}
