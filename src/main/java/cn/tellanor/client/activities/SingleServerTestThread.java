/*
 * Pings one server through the activity's serverTestManager on a thread of its own, keeping that
 * work off the thread that starts it.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ServerEntity;

class SingleServerTestThread extends Thread {

    SingleServerTestThread(SelectServerActivity selectserveractivity, ServerEntity serverEntity) {
        activity = selectserveractivity;
        server = serverEntity;
    }
    final SelectServerActivity activity;
    final ServerEntity server;

    @Override
    public void run() {
        activity.serverTestManager.pingServer(server);

    }


}
