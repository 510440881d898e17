package cn.tellanor.client.activities;

import com.tellanor.clientcore.GlsNotify.GlsChat;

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
