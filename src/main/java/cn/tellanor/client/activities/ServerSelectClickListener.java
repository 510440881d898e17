/*
 * OK button of the no-speed-test prompt from JoinRoomResponseHandler. After closing joinDialog, it
 * looks up the room's region ID in the static RoomActivity.serverCache. A hit opens a speed-test
 * dialog whose events go to ServerTestCallback. A miss logs, shows a toast and opens server
 * selection instead, so the join waits until a server is chosen.
 */
package cn.tellanor.client.activities;

import android.view.View;

import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.shafa42.R;

class ServerSelectClickListener implements View.OnClickListener {
    final JoinRoomResponseHandler handler;


    ServerSelectClickListener(JoinRoomResponseHandler handler) {
        this.handler = handler;

    }

    @Override
    public void onClick(View v) {
        handler.activity.joinDialog.dismiss();
        if (RoomActivity.serverCache.containsKey(handler.room.s_RoomRegion.s_RegionID)) {
            ServerEntity server = RoomActivity.serverCache.get(handler.room.s_RoomRegion.s_RegionID);
            AppDialog dialog = new AppDialog(handler.activity);
            dialog.showTestServerDialog(server, new ServerTestCallback(this, dialog));
            dialog.show();
        } else {
            Logger2.log("Map中无此服务器测速数据");
            GlToast.makeText(handler.activity, R.string.not_select_server_tips, 1).show();
            handler.activity.openServerSelect();
        }
    }
}
