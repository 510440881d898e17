/*
 * Chains the delay test into the bandwidth test, using the thread's listener, or posts a failure
 * toast.
 */
package cn.tellanor.client.utils;

import android.app.Activity;

import cn.tellanor.client.entity.ServerEntity;

class ServerTestCallback implements ServerRequestCallback {
    final ServerTestThread testThread;

    ServerTestCallback(ServerTestThread testThread) {
        this.testThread = testThread;
    }

    /**
     * Requires dialog.context to be an Activity; the toast is posted to its UI thread.
     */
    @Override
    public void onTestFailed() {
        ((Activity) this.testThread.dialog.context).runOnUiThread(new ShowTestFailToast(this));
    }

    @Override
    public void onServerReady(ServerEntity entity) {
        ServerSpeedTester.measureBandwidth(entity, 6000, 20000, false,
                this.testThread.callback);
    }
}
