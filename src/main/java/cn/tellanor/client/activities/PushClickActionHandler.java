/*
 * Handles a custom action on a clicked push notification by showing the message's field n in a
 * long toast, using the given context.
 */
package cn.tellanor.client.activities;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UmengNotificationClickHandler;

class PushClickActionHandler extends UmengNotificationClickHandler {

    private final TellanorApplication application;

    PushClickActionHandler(TellanorApplication application) {
        this.application = application;
    }

    @Override
    public void dealWithCustomAction(Context context, com.umeng.message.a.a_2 message) {
        Toast.makeText(context, message.n, Toast.LENGTH_LONG).show();
    }

}
