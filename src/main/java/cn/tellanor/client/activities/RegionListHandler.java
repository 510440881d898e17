/*
 * Handles the region_list reply for a join click. It finds the chosen server and then either joins
 * at once with its last measured kbps, offers a speed test first, or reports that the server was
 * not found. The listeners created here reach the activity and the join fields through joinClick.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RegionListHandler implements StringCallback2 {

    RegionListHandler(JoinRoomClickListener2 joinRoomClickListener) {
        joinClick = joinRoomClickListener;
    }

    @Override
    public void onResult(String response) {
        // Null, empty or literal "null" replies are dropped with no dialog.
        if (response == null || "".equals(response) || "null".equals(response)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            int ret = json.getInt("ret");
            // Any non-zero ret is ignored without a message.
            if (ret == 0) {
                // fastjson maps the regions JSON array onto ServerEntity objects.
                List<ServerEntity> servers = com.alibaba.fastjson.JSON.parseArray(json.getString("regions"), ServerEntity.class);
                ServerEntity server = joinClick.activity.findServerById(servers, joinClick.serverId);
                if (server != null) {
                    // A direct join needs a positive kbps from an earlier speed test. A server
                    // whose last test gave 0 kbps, or that has no test, goes to the speed-test
                    // prompt instead.
                    if (server.getLast_speed_test() != null && server.getLast_speed_test().getKbps() > 0) {
                        joinClick.activity.postTeleport(joinClick.info, joinClick.description, server.getLast_speed_test().getKbps(),
                                joinClick.roomType);
                        return;
                    } else {
                        AppDialog dialog = new AppDialog(joinClick.activity);
                        // OK starts a speed test of this server, and cancel just closes the
                        // prompt.
                        dialog.showDualButtonDialog(String.format(joinClick.activity.getString(R.string.join_room_not_speed_tips), server.getName()),
                                new StartSpeedTestListener(this, dialog, server), joinClick.activity.getString(R.string.ok),
                                new CancelDialogListener(this, dialog), joinClick.activity.getString(R.string.cancel));
                        dialog.show();
                        return;
                    }
                }
                // This is reached only when no server in the list matches serverId, and the
                // message is formatted with that id.
                AppDialog notFoundDialog = new AppDialog(joinClick.activity);
                notFoundDialog.showSingleButtonDialog(String.format(joinClick.activity.getString(R.string.not_found_server), joinClick.serverId),
                        new OkDialogListener(this, notFoundDialog),
                        joinClick.activity.getString(R.string.ok));
            }
        } catch (JSONException e) {
            // Malformed JSON, or a missing ret or regions key, is only printed.
            e.printStackTrace();
        }
    }

    final JoinRoomClickListener2 joinClick;
}
