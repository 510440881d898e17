/*
 * Orders servers for the server list from highest to lowest bandwidth.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ServerEntity;

import java.util.Comparator;

class BandwidthComparator implements Comparator {

    BandwidthComparator(SelectServerActivity selectserveractivity) {
        activity = selectserveractivity;
    }


    /**
     * Compares bandKbps first, descending, and falls back to bandwidth only on a tie. For example,
     * bandKbps 500 against 800 puts the 800 server first.
     */
    public int compareByBandwidth(ServerEntity o1, ServerEntity o2) {
        if (o2.getBandKbps() != o1.getBandKbps()) {
            return o2.getBandKbps() - o1.getBandKbps();
        }
        return (int) (o2.getBandwidth() - o1.getBandwidth());

    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareByBandwidth((ServerEntity) obj, (ServerEntity) obj1);
    }

    final SelectServerActivity activity;



}
