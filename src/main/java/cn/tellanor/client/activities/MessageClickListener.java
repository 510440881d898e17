/*
 * Binds one MessageEntity to a view's click and hands that entity to MessageActivity.handleAction.
 * The entity is fixed when the listener is created.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.entity.MessageEntity;

class MessageClickListener implements View.OnClickListener {
   final MessageActivity activity;
   final MessageEntity entity;

   MessageClickListener(MessageActivity activity, MessageEntity entity) {
      super();
      this.activity = activity;
      this.entity = entity;
   }

   public void onClick(View view) {
      this.activity.handleAction(this.entity);
   }
}
