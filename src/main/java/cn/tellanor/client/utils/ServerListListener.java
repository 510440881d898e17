/*
 * Declares a callback for a server list; ServerListCallback may pass null here.
 */
package cn.tellanor.client.utils;

import cn.tellanor.client.entity.ServerEntity;

import java.util.List;

public interface ServerListListener {
    void onServerList(List<ServerEntity> list);
}
