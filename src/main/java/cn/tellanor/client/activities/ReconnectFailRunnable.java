/*
 * Runs on the UI thread after reconnecting fails, hiding the loading view and sending the UI
 * handler a message that carries the text to show.
 */
package cn.tellanor.client.activities;

import android.os.Message;

import cn.tellanor.client.utils.UserPreferences;

import cn.tellanor.shafa42.R;

class ReconnectFailRunnable implements Runnable {
    final ReconnectThread parent;

    ReconnectFailRunnable(ReconnectThread reconnectThread) {
        this.parent = reconnectThread;
    }

    public void run() {
        this.parent.roomManager.hideLoading();
        // Message code 13 is obtained from the UI handler, which reads its text from obj.
        Message obtainMessage = GameActivity.m_UIHandler.obtainMessage(13);
        // An expired VIP gets the upgrade prompt; otherwise the user is told to restart.
        if (UserPreferences.getInstance(this.parent.activity).isVipExpire()) {
            obtainMessage.obj = this.parent.activity.getString(R.string.net_broken_and_tip_update_svip);
        } else {
            obtainMessage.obj = this.parent.activity.getString(R.string.net_broken_and_tip_svip_restart);
        }
        obtainMessage.arg1 = 1;
        GameActivity.m_UIHandler.sendMessage(obtainMessage);
    }
}
