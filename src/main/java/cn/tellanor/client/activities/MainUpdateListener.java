/*
 * When notified as done, clears the static isResumeRefresh flag first. It then sets the
 * unread-message flag from preferences, visible only for a count above zero.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.utils.DoneListener;
import cn.tellanor.client.utils.UserPreferences;

class MainUpdateListener implements DoneListener {

    private final MainActivityN activity;

    MainUpdateListener(MainActivityN activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        MainActivityN.isResumeRefresh = false;
        int receivedSize = UserPreferences.getInstance(activity).getMessageUnread();
        activity.messageUnreadFlag.setVisibility(receivedSize > 0 ? View.VISIBLE : View.GONE);
    }
}
