/*
 * Hides the line-up dialog's loading view when the queue timeout fires, reaching the manager
 * through the task's thread, and runs on the UI thread where QueueTimeoutTask posts it.
 */
package cn.tellanor.client.utils;

class DismissTimeoutDialogRunnable
    implements Runnable
{
    final QueueTimeoutTask task;

    DismissTimeoutDialogRunnable(QueueTimeoutTask timeoutTask)
    {
        task = timeoutTask;
    }

    @Override
    public void run()
    {
        if(task.thread.manager.lineUpDialog != null && task.thread.manager.lineUpDialog.isShowing())
        {
            try
            {
                task.thread.manager.lineUpDialog.hideLoading();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
