/*
 * Calls Stop on the static glsConnect from a separate thread rather than from the thread that
 * starts it.
 */
package cn.tellanor.client.utils;

class GlsStopThread extends Thread
{
    final LineUpManager manager;

    GlsStopThread(LineUpManager lineUpManager)
    {
        manager = lineUpManager;
    }

    @Override
    public void run()
    {
        LineUpManager.glsConnect.Stop();
    }
}
