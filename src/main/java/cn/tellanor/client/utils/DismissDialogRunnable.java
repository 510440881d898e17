/*
 * Hides the loading view of the manager's line-up dialog, reaching the manager through the join
 * thread, and is posted with runOnUiThread so the dialog is touched on the UI thread.
 */
package cn.tellanor.client.utils;

class DismissDialogRunnable
    implements Runnable
{
    final JoinQueueThread thread;

    DismissDialogRunnable(JoinQueueThread joinQueueThread)
    {
        thread = joinQueueThread;
    }

    @Override
    public void run()
    {
        if(thread.manager.lineUpDialog != null && thread.manager.lineUpDialog.isShowing())
        {
            try
            {
                thread.manager.lineUpDialog.hideLoading();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
