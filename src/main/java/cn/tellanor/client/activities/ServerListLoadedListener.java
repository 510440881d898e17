/*
 * Receives the server list for OnLookerListActivity and sorts it by measured speed. When no server
 * is saved, it picks the fastest one, then shows the region popup with ServerItemClickListener
 * handling picks.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.adapters.ObserverRegionAdapter;
import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.GameConnectionManager;
import cn.tellanor.client.utils.ServerListListener;

import java.util.Collections;
import java.util.List;

class ServerListLoadedListener implements ServerListListener {
    final OnLookerListActivity activity;

    ServerListLoadedListener(OnLookerListActivity activity) {
        super();
        this.activity = activity;
    }

    public void onServerList(List<ServerEntity> servers) {
        // A null list is ignored and no popup appears; an empty list still opens the popup.
        if(servers != null) {
            activity.serverList = servers;
            // The stored list is sorted in place, so serverList, the adapter data and the click
            // positions all share one order.
            Collections.sort(activity.serverList, new ServerSpeedComparator(this));
            // Without a saved server, pick the fastest one
            if(activity.serverList.size() > 0 && activity.userPreferences.getSelectServer() < 0) {
                ServerEntity server = (ServerEntity) activity.serverList.get(0);
                activity.regionAdapter.setmSelectServerId(server.getId());
                activity.serverId = server.getId();
                GameConnectionManager.serverEntity = server;
                activity.bandwidthKbs = server.getBandKbps();
                activity.regionNameTv.setText(server.getName() + ObserverRegionAdapter.getNetStatusLv(activity, server));
                // In this listener, the observable list is requested at once only in this
                // default-pick case.
                activity.requestObservableList();
            }

            activity.regionAdapter.setObjects(activity.serverList);
            activity.popupHelper.showRegionPopup(new ServerItemClickListener(this), activity.regionAdapter);
        }
    }
}
