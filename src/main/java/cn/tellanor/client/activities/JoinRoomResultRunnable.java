/*
 * Handles the server's reply to a join-room request for RoomActivity. On success it fills the
 * shared GameConnectionManager.connectDescription with the selected room's game id and the game
 * server's address, ports and token, then fetches that game's details over HTTP. On failure it
 * either shows a dialog with the server's reason or shows a toast with the error code. A null
 * result does nothing.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GameConnectionManager;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.Common.Player_Role;
import com.tellanor.clientcore.GlsNotify.GlsJoinRoomResult;

import net.tsz.afinal.http.AjaxParams;

class JoinRoomResultRunnable implements Runnable {

    final RoomActivity activity;
    final GlsJoinRoomResult result;

    JoinRoomResultRunnable(RoomActivity activity, GlsJoinRoomResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        if(this.result != null) {
            int code = this.result.s_Code;
            if(code == 0) {
                // With no selected room, nothing is written or requested, even on success.
                if(this.activity.selectedRoom != null) {
                    GameConnectionManager.connectDescription.GameID = this.activity.selectedRoom.s_RoomGame.s_GameID;
                    GameConnectionManager.connectDescription.GsServerAddr = this.result.s_RoomInfo.s_GsIP;
                    // Ports are narrowed to short, which keeps the low 16 bits, so a port of 40000
                    // is stored as -25536.
                    GameConnectionManager.connectDescription.GsServerTcpPort = (short)this.result.s_RoomInfo.s_GsTCP;
                    GameConnectionManager.connectDescription.GsServerUdpPort = (short)this.result.s_RoomInfo.s_GsUDP;
                    GameConnectionManager.connectDescription.OpToken = this.result.s_RoomInfo.s_GsmToken;
                    GameConnectionManager.connectDescription.PlayerRole = Player_Role.Player;
                    Logger2.log(this.result.toString() + "    StartGameUtils.mDescription.GsServerAddr===>" + GameConnectionManager.connectDescription.GsServerAddr.toString());
                    AjaxParams params = new AjaxParams();
                    params.put("m", "GameList");
                    params.put("a", "game_info");
                    params.put("deviceid", UserPreferences.getInstance(this.activity).getUuid());
                    params.put("logintoken", UserPreferences.getInstance(this.activity).getLoginToken());
                    // The game id sent here is the one just written into connectDescription; the
                    // reply goes to GameDetailResponseHandler, which is handed this runnable.
                    params.put("gameid", GameConnectionManager.connectDescription.GameID + "");
                    (new HttpRequestTask(this.activity, ConStantUrl.getInstance(this.activity).getHostUrl(), params, true, new GameDetailResponseHandler(this))).execute(new String[0]);
                }
            } else {
                String message;
                // Codes -242 and -243 open a two-button dialog that shows the server's reason,
                // with a buy_game_lab button and a cancel button; without a selected room these
                // codes fall through to the toast.
                if((code == -242 || code == -243) && this.activity.selectedRoom != null) {
                    message = this.result.s_Reason;
                    this.activity.passwordDialog = new AppDialog(this.activity);
                    this.activity.passwordDialog.showDualButtonDialog(message, new RechargeOrHostClickListener(this), this.activity.getString(R.string.buy_game_lab), new DismissClickListener2(this), this.activity.getString(R.string.cancel));
                    this.activity.passwordDialog.show();
                } else {
                    // Example: code -5 with reason "full" yields the join_room_error text
                    // formatted with -5, then two spaces, then "full".
                    message = String.format(this.activity.getString(R.string.join_room_error), Integer.valueOf(code)) + "  " + this.result.s_Reason;
                    GlToast.makeText(this.activity, message, 1).show();
                }
            }

        }
    }
}
