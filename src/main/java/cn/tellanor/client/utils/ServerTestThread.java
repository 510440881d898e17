/*
 * Worker thread that runs a server's delay test off the UI thread, passing a ServerTestCallback
 * that chains into the bandwidth test, which reports to callback.
 */
package cn.tellanor.client.utils;

import cn.tellanor.client.entity.ServerEntity;

class ServerTestThread extends Thread {
    final AppDialog dialog;
    final ServerEntity server;
    final ServerTestListener callback;

    ServerTestThread(AppDialog dialog, ServerEntity server, ServerTestListener callback) {
        this.dialog = dialog;
        this.server = server;
        this.callback = callback;
    }

    @Override
    public void run() {
        ServerSpeedTester.measureDelay(server, 5, 2000, false, new ServerTestCallback(this));
    }
}
