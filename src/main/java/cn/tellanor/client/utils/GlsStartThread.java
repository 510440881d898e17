/*
 * Makes one background connection attempt through the static connection object in LineUpManager,
 * then records the result on the manager: success clears its disconnected flag and retry count,
 * failure marks it disconnected and asks it to schedule a retry.
 */
package cn.tellanor.client.utils;

class GlsStartThread extends Thread
{
    final LineUpManager manager;

    GlsStartThread(LineUpManager lineUpManager)
    {
        manager = lineUpManager;
    }

    @Override
    public void run()
    {
        setName("GLS_START_THREAD");
        // Only a return of 0 counts as success; any other code takes the retry path.
        int ret = LineUpManager.glsConnect.Start(LineUpManager.loginDescription, manager, 10000);
        Logger2.debug((new StringBuilder()).append("  start code==>").append(ret).toString());
        if(ret == 0)
        {
            manager.disconnected = false;
            manager.retryCount = 0;
            UserPreferences.getInstance(manager.context).setAppException(false);
        } else
        {
        	manager.disconnected = true;
        	manager.scheduleRetry();
            Logger2.debug("GLS\u8fde\u63a5\u5931\u8d25!...........");
        }
    }
}
