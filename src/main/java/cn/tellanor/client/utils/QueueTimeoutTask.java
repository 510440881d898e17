/*
 * One-shot timer task scheduled five seconds after a successful queue join. It posts the dialog
 * hide to the UI thread, cancels and clears manager.retryTimer, and, if the manager is still in
 * queue, opens the line-up screen with the thread's region and password.
 */
package cn.tellanor.client.utils;

import android.app.Activity;

import java.util.TimerTask;

class QueueTimeoutTask extends TimerTask
{
    final JoinQueueThread thread;

    QueueTimeoutTask(JoinQueueThread joinQueueThread)
    {
        thread = joinQueueThread;
    }

    @Override
    public void run()
    {
        ((Activity)thread.manager.context).runOnUiThread(new DismissTimeoutDialogRunnable(this));
        if(thread.manager.retryTimer != null)
        {
            thread.manager.retryTimer.cancel();
            thread.manager.retryTimer = null;
        }
        if(thread.manager.inQueue)
            thread.manager.startLineUpActivity(thread.regionId, thread.password);
    }
}
