/*
 * Runs a bandwidth test for one server through the activity's serverTestManager, on whatever
 * thread executes it. It passes fixed numeric arguments and false.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ServerEntity;

class DelayTestRunnable implements Runnable{

    DelayTestRunnable(SelectServerActivity selectserveractivity, ServerEntity serverEntity) {
        activity = selectserveractivity;
        server = serverEntity;
    }

    @Override
    public void run() {
        activity.serverTestManager.testBandwidth(server, 6000, 20000, false);

    }


    final SelectServerActivity activity;
    final ServerEntity server;
}
