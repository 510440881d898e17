/*
 * On every message, moves home-screen focus to area 2 by setting the shared static focusArea, then
 * asks the activity to redraw its focus state.
 */
package cn.tellanor.client.activities;

import android.os.Handler;
import android.os.Message;

class MainRefreshHandler extends Handler {

    private final MainActivityN activity;

    MainRefreshHandler(MainActivityN activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        MainActivityN.focusArea = 2;
        activity.updateFocusState();
        super.handleMessage(msg);
    }

}
