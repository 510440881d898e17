/*
 * Background task that runs the activity's latency measurement against the server's speed-test
 * address and port, passing 5 and 1500 as the last two arguments.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ServerEntity;

class SpeedTestRunnable implements Runnable {
    final ServerVerifyCallback owner;
    final ServerEntity entity;

    SpeedTestRunnable(ServerVerifyCallback serverVerifyCallback, ServerEntity serverEntity) {
        this.owner = serverVerifyCallback;
        this.entity = serverEntity;
    }

    @Override
    public void run() {
        this.owner.activity.measureServerLatency(this.entity.getSpeed_test_addr(), this.entity.getSpeed_test_port(), 5, 1500);
    }
}
