/*
 * Customizes push handling for the application. Custom messages are handed to
 * PushClickTrackRunnable through a Handler. Notifications whose field t is 1 are built from the
 * notification_view layout, and every other value falls back to the library's default
 * notification.
 */
package cn.tellanor.client.activities;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import cn.tellanor.shafa42.R;

import com.umeng.message.UmengMessageHandler;

class TellanorPushMessageHandler extends UmengMessageHandler {

    final TellanorApplication application;

    TellanorPushMessageHandler(TellanorApplication application) {
        this.application = application;
    }

    /**
     * 这个方法用来处理消息
     */
    @Override
    public void dealWithCustomMessage(final Context context, final com.umeng.message.a.a_2 message) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, and the runnable later runs on that same thread.
        new Handler().post(new PushClickTrackRunnable(this, message, context));
    }

    /**
     * 这个方法来设置通知栏样式
     */
    @Override
    public Notification getNotification(Context context, com.umeng.message.a.a_2 message) {
        Notification myNotification;
        switch (message.t) {
            case 1:// 自定义消息的样式
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                // Field g fills the notification_title view and the content title, h fills the
                // text view and the content text, and f becomes the ticker; setAutoCancel removes
                // the notification when tapped.
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                        R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, message.g);
                myNotificationView.setTextViewText(R.id.notification_text, message.h);
                builder.setContent(myNotificationView).setContentTitle(message.g).setSmallIcon(getSmallIconId(context, message))
                        .setContentText(message.h).setTicker(message.f).setAutoCancel(true);
                myNotification = builder.getNotification();
                myNotification.contentView = myNotificationView;
                break;
            default:// 其余样式使用默认通知
                myNotification = super.getNotification(context, message);
                break;
        }
        return myNotification;

    }

}
