/*
 * On every message, whatever its content, installs a fresh SpinnerSelectListener on the home
 * screen's history gallery.
 */
package cn.tellanor.client.activities;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

    /**
     * Package-private so that SpinnerSelectListener can reach the activity through this handler.
     */
    final MainActivityN activity;

    MainHandler(MainActivityN activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.historyGallery.setOnItemSelectedListener(new SpinnerSelectListener(this));
        super.handleMessage(msg);
    }

}
