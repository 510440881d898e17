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
        if(servers != null) {
            activity.serverList = servers;
            Collections.sort(activity.serverList, new ServerSpeedComparator(this));
            // Without a saved server, pick the fastest one
            if(activity.serverList.size() > 0 && activity.userInfo.getSelectServer() < 0) {
                ServerEntity server = (ServerEntity) activity.serverList.get(0);
                activity.regionAdapter.setmSelectServerId(server.getId());
                activity.selectedServerId = server.getId();
                GameConnectionManager.serverEntity = server;
                activity.bandKbps = server.getBandKbps();
                activity.serverNameView.setText(server.getName() + ObserverRegionAdapter.getNetStatusLv(activity, server));
                activity.refreshGameList();
            }

            activity.regionAdapter.setObjects(activity.serverList);
            activity.regionPopup.showList(new ServerItemClickListener(this), activity.regionAdapter);
        }
    }
}
