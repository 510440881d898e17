/*
 * Handles the reply checked before joining a room. With ret 0 and a "kbps" key in last_speek_test,
 * it takes a free seat and calls clientManager.joinRoom with the stored password, recording
 * selectedRoom only on success. Without a speed result it offers a dialog leading to
 * ServerSelectClickListener or DismissJoinErrorClickListener. Any other ret opens server
 * selection.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify.GlsRoomList.Room;
import com.tellanor.clientcore.GlsNotify;

import org.json.JSONException;
import org.json.JSONObject;

class JoinRoomResponseHandler implements StringCallback2 {
    final RoomActivity activity;
    final GlsNotify.GlsRoomList.Room room;
    final String password;


    JoinRoomResponseHandler(RoomActivity activity, GlsNotify.GlsRoomList.Room room, String password) {
        this.activity = activity;
        this.room = room;
        this.password = password;

    }

    @Override
    public void onResult(String result) {
        Logger2.log("RESULT====>" + result);
        // Empty, "null" or absent replies are ignored without any message to the user.
        if (result != null && !"null".equals(result) && !"".equals(result)) {
            try {
                JSONObject json = new JSONObject(result);
                int ret = json.getInt("ret");
                switch (ret) {
                    case 0:
                        // A missing last_speek_test object throws JSONException, which is only
                        // printed, so the user sees nothing.
                        if (json.getJSONObject("last_speek_test").has("kbps")) {//有测速
                            int seat = activity.findFreeSeat(room);
                            int errCode = activity.clientManager.joinRoom(room.s_RoomID, seat, password);
                            Logger2.log("加入返回值 ===>?" + errCode);
                            if (errCode == 0) {
                                activity.selectedRoom = room;
                            } else if (errCode == 100089){
                                GlToast.makeText(activity, R.string.net_error, 1).show();
                            }else {
                                GlToast.makeText(activity, String.format(activity.getString(R.string.join_room_error), errCode), 1).show();
                            }
                        } else {
                            activity.joinDialog = new AppDialog(activity);
                            activity.joinDialog.showDualButtonDialog(String.format(activity.getString(R.string.join_room_not_speed_tips), room.s_RoomRegion.s_RegionName),
                                    new ServerSelectClickListener(this), activity.getString(R.string.ok),
                                    new DismissJoinErrorClickListener(this), activity.getString(R.string.cancel));
                            activity.joinDialog.show();
                        }
                        return;
                    default:
                        activity.openServerSelect();
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
