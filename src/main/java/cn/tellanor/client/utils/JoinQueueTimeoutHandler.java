/*
 * Handler that, on any message, hides the line-up dialog's loading view and, if the manager still
 * reports being in queue, posts the join-timeout message. Exceptions from this work are printed
 * and swallowed.
 */
package cn.tellanor.client.utils;

import android.os.Handler;
import android.os.Message;

import cn.tellanor.shafa42.R;

class JoinQueueTimeoutHandler extends Handler
{
    final LineUpManager manager;

    JoinQueueTimeoutHandler(LineUpManager lineUpManager)
    {
        manager = lineUpManager;
    }

    @Override
    public void handleMessage(Message message)
    {
        try {
            if(manager.lineUpDialog != null && manager.lineUpDialog.isShowing())
                manager.lineUpDialog.hideLoading();
            if(manager.inQueue)
                manager.sendUiMessage(manager.context.getString(R.string.join_queue_time_out), 0, 1);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
