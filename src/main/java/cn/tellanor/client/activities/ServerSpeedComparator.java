/*
 * Comparator used to sort servers by the result of their last speed test.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ServerEntity;

import java.util.Comparator;

// Orders servers by last measured speed, fastest first
class ServerSpeedComparator implements Comparator {
    final ServerListLoadedListener activity;

    ServerSpeedComparator(ServerListLoadedListener listener) {
        super();
        this.activity = listener;
    }

    public int compareSpeed(ServerEntity first, ServerEntity second) {
        // Subtracting first from second gives descending order. Comparing 800 with 500 kbps
        // returns 500 - 800 = -300, so the 800 server sorts first.
        return second.getLast_speed_test().getKbps() - first.getLast_speed_test().getKbps();
    }

    /**
     * Raw Comparator entry point that casts both arguments to ServerEntity.
     */
    public int compare(Object object, Object object2) {
        return this.compareSpeed(((ServerEntity) object), ((ServerEntity) object2));
    }

}
