/*
 * Runs on the thread of the Handler it is posted to. It first reports the message click to the
 * push library's tracker using the application context, then shows the message's field n in a long
 * toast.
 */
package cn.tellanor.client.activities;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;

/**
 * 推送消息点击时的Runnable
 */
class PushClickTrackRunnable implements Runnable {

    private final TellanorPushMessageHandler messageHandler;
    final com.umeng.message.a.a_2 message;
    final Context context;

    PushClickTrackRunnable(TellanorPushMessageHandler messageHandler, com.umeng.message.a.a_2 message, Context context) {
        this.messageHandler = messageHandler;
        this.message = message;
        this.context = context;
    }

    @Override
    public void run() {
        // 点击统计
        UTrack.getInstance(messageHandler.application.getApplicationContext()).trackMsgClick(message);
        // 提示消息内容
        Toast.makeText(context, message.n, Toast.LENGTH_LONG).show();
    }

}
