/*
 * When notified as done, shows the unread-message flag if preferences hold at least one unread
 * message and hides it otherwise; for example, 0 unread gives GONE.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.DoneListener;
import cn.tellanor.client.utils.UserPreferences;

class MainStatusListener implements DoneListener {

    private final MainActivityN activity;

    MainStatusListener(MainActivityN activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        int size = UserPreferences.getInstance(activity).getMessageUnread();
        activity.messageUnreadFlag.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    }

}
