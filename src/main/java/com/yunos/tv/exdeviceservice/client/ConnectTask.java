/*
 * Runnable for the manager's worker thread. It passes the context, a slash-separated class path
 * and the names onEvent and onState to the native connect, and sets initState to 1 on success.
 */
package com.yunos.tv.exdeviceservice.client;

class ConnectTask implements Runnable {
    final EXDeviceManager manager;

    ConnectTask(EXDeviceManager manager) {
        this.manager = manager;
    }

    public void run() {
        if (this.manager.connectServerNative(this.manager.context, "com/yunos/tv/exdeviceservice/client/EXDeviceManager", "onEvent", "onState")) {
            this.manager.initState = 1;
        }
    }
}
