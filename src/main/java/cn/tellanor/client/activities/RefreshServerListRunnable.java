/*
 * Replaces the server list adapter's data with the list captured at construction. It is a Runnable
 * so it can be posted from another thread.
 */
package cn.tellanor.client.activities;

import java.util.List;

class RefreshServerListRunnable implements Runnable{

    RefreshServerListRunnable(SelectServerActivity selectserveractivity, List list) {
        activity = selectserveractivity;
        servers = list;
    }

    @Override
    public void run() {
        activity.adapter.setmData(servers);

    }

    final SelectServerActivity activity;
    final List servers;
}
