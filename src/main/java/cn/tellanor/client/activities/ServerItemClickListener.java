/*
 * Applies a server picked in the region popup. It stores the server's id and bandwidth, updates
 * the name label, reloads the observable list and closes the popup.
 */
package cn.tellanor.client.activities;

import android.view.View;
import android.widget.AdapterView;

import cn.tellanor.client.adapters.ObserverRegionAdapter;
import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.GameConnectionManager;

class ServerItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * This field holds the ServerListLoadedListener; the activity is reached through that
     * listener's own activity field.
     */
    final ServerListLoadedListener activity;

    ServerItemClickListener(ServerListLoadedListener listener) {
        super();
        this.activity = listener;
    }

    public void onItemClick(AdapterView parent, View view, int mode, long id) {
        // The click position indexes serverList directly, which is the sorted list the region
        // adapter was given.
        ServerEntity server = (ServerEntity) activity.activity.serverList.get(mode);
        activity.activity.regionAdapter.setmSelectServerId(server.getId());
        activity.activity.serverId = server.getId();
        // The pick is also published to GameConnectionManager.serverEntity.
        GameConnectionManager.serverEntity = server;
        activity.activity.bandwidthKbs = server.getBandKbps();
        activity.activity.regionNameTv.setText(server.getName() + ObserverRegionAdapter.getNetStatusLv(activity.activity, server));
        activity.activity.requestObservableList();
        activity.activity.popupHelper.dismiss();
    }

}
