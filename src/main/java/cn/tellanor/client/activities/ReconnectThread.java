/*
 * Background thread that keeps restarting the game session with the shared connection description
 * until it succeeds or time runs out, then hands the outcome to the UI thread. It hides the shared
 * loading dialog through the success or failure runnable, which both reach it through this thread.
 */
package cn.tellanor.client.activities;

import com.tellanor.clientcore.Common.ResultMessage;
import com.tellanor.clientcore.Common;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.GameConnectionManager;
import cn.tellanor.client.utils.Logger2;

class ReconnectThread extends Thread {
    final GameActivity activity;
    final AppDialog roomManager;

    ReconnectThread(GameActivity gameActivity, AppDialog appDialog) {
        this.activity = gameActivity;
        this.roomManager = appDialog;
    }

    public void run() {
        // The time limit counts from here, so time spent inside restart counts toward it.
        long currentTimeMillis = System.currentTimeMillis();
        // Retry every 500 ms until connected or 10 s have passed
        while (true) {
            // Each attempt may block for up to 15000 ms, so one slow failed attempt can use up the
            // whole 10 s limit and stop the loop after a single try.
            Common.ResultMessage resultMessage = this.activity.mStartGameUtils1.restart(GameConnectionManager.connectDescription, 15000);
            // Success is checked first, so an attempt that succeeds after the limit still counts
            // as a reconnect.
            if (resultMessage.s_Code == 0 || System.currentTimeMillis() - currentTimeMillis > 10000) {
                Logger2.log("GameActivity", new StringBuilder("Reconnect Loop Exited:").append(resultMessage.s_Code).toString());
                if (resultMessage.s_Code == 0) {
                    this.activity.runOnUiThread(new ReconnectSuccessRunnable(this));
                } else {
                    this.activity.runOnUiThread(new ReconnectFailRunnable(this));
                }
                return;
            } else {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
