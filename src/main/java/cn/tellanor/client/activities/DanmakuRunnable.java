/*
 * Holds one chat notice until the runnable runs, then asks the game activity to show it as a
 * danmaku.
 */
package cn.tellanor.client.activities;

import com.tellanor.clientcore.GlsNotify.GlsChat;
import com.tellanor.clientcore.GlsNotify;

class DanmakuRunnable implements Runnable {
    final GameActivity activity;
    final GlsNotify.GlsChat chat;

    DanmakuRunnable(GameActivity gameActivity, GlsNotify.GlsChat glsChat) {
        this.activity = gameActivity;
        this.chat = glsChat;
    }

    public void run() {
        this.activity.addDanmaku(this.chat);
    }
}
