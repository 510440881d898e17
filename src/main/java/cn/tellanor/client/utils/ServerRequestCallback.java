/*
 * Outcome of a delay test: either a ready server or a failure.
 */
package cn.tellanor.client.utils;

import cn.tellanor.client.entity.ServerEntity;

public interface ServerRequestCallback {
    void onServerReady(ServerEntity serverEntity);

    void onTestFailed();
}
