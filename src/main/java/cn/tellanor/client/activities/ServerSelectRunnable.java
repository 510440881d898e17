/*
 * On the UI thread, applies a chosen server after a switch result.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.GameConnectionManager;

class ServerSelectRunnable implements Runnable {
    final ServerSelectBridge bridge;
    final int code;
    final boolean success;

    ServerSelectRunnable(final ServerSelectBridge bridge, int code, boolean success) {
        this.bridge = bridge;
        this.code = code;
        this.success = success;
    }

    @Override
                            public void run() {
                                // The server is applied only when code is 0 and the boolean passed
                                // in is false. It then becomes GameConnectionManager's static
                                // serverEntity and the adapter's selected server; any other result
                                // changes nothing.
                                if (code==0&&!success){
                                    GameConnectionManager.serverEntity=bridge.serverEntity;
                                    bridge.activity.activity.mObServeadapter.setmSelectServerEntity( bridge.serverEntity);
                                }

                            }
}
