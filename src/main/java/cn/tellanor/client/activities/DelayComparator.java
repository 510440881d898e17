/*
 * Orders servers for the server list by latency.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ServerEntity;

import java.util.Comparator;

class DelayComparator implements Comparator{

    DelayComparator(SelectServerActivity selectserveractivity) {
        activity = selectserveractivity;
    }
    final SelectServerActivity activity;

    public int compareByDelay(ServerEntity o1, ServerEntity o2) {
        // Lower delay sorts first. On equal delay the larger max_ping sorts first, so two servers
        // at delay 40 with max_ping 100 and 200 put the 200 one ahead.
        return o1.getDelay() != o2.getDelay() ? o1.getDelay() - o2.getDelay() : o2.getMax_ping() - o1.getMax_ping();
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareByDelay((ServerEntity) obj, (ServerEntity) obj1);
    }


}
