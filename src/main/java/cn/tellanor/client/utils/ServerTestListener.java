/*
 * Receives start, finish and per-server accept or reject events from the bandwidth test.
 */
package cn.tellanor.client.utils;

import cn.tellanor.client.entity.ServerEntity;

public interface ServerTestListener {
    void onFinish();

    void onServerAccepted(ServerEntity serverEntity);

    void onServerRejected(ServerEntity serverEntity);

    void onStart();
}
