/*
 * Declares a callback that receives the parsed GameDetailEntity, as GameDetailLoadCallback
 * delivers it on success.
 */
package cn.tellanor.client.utils;

import cn.tellanor.client.entity.GameDetailEntity;

public interface GameDetailListener {
    void onGameDetail(GameDetailEntity gameDetailEntity);
}
