/*
 * Handles the reply to a game-info request for a queued session and, on success, launches
 * ScreenTeleportActivity with what it needs to join the game server. The parsed detail goes into
 * the static GameDetailActivity.gameDetail. The static GameConnectionManager.connectDescription
 * and userIndex are filled either from the session's connect info as a player or from its
 * observable game as an observer. Because those statics are shared, ReconnectResponseHandler later
 * reads the GameMode written here. Failures are reported through NetErrorToaster with the server's
 * code, or with 997 or 998.
 */
package cn.tellanor.client.utils;

import static cn.tellanor.client.activities.GameActivity.loadConfig;
import static cn.tellanor.client.activities.GameActivity.m_GameInfo;
import static cn.tellanor.client.utils.GameConnectionManager.connectDescription;
import static cn.tellanor.client.utils.GameConnectionManager.userIndex;
import static cn.tellanor.client.utils.LineUpManager.userInfo;

import android.content.Intent;

import cn.tellanor.client.activities.GameDetailActivity;
import cn.tellanor.client.activities.GlobalInfo;
import cn.tellanor.client.activities.ScreenTeleportActivity;
import cn.tellanor.client.entity.GameDetailEntity;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.Common.ClientType;
import com.tellanor.clientcore.Common.Game_Payment;
import com.tellanor.clientcore.Common.Player_Role;
import com.tellanor.clientcore.GlsNotify.GlsConnectGSInfo;
import com.tellanor.clientcore.GlsNotify.GlsObservableGameList.ObservableGame;
import com.tellanor.clientcore.GlsNotify.GlsObserveGameResult.ObserveGsInfo;
import com.tellanor.clientcore.Common;
import com.tellanor.clientcore.GlsNotify;

import org.json.JSONException;
import org.json.JSONObject;

class GameStartResponseHandler implements StringCallback2
{
    /**
     * Request task whose lum supplies the context and whose games supplies the room id, connect
     * info and observer data.
     */
    final GameInfoRequestTask session;

    GameStartResponseHandler(GameInfoRequestTask task)
    {
        session = task;
    }

    @Override
    public void onResult(String response)
    {
        // A null reply, the text "null" or an empty reply ends here with code 998 before any
        // parsing.
        if(response == null || "null".equals(response) || "".equals(response)) {
            new NetErrorToaster(session.lum.context , 998);
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            int ret = jsonObject.getInt("ret");
            switch(ret){
            case 0:
                JSONObject game = jsonObject.getJSONObject("game");
                GameDetailEntity gameDetailEntity1 = com.alibaba.fastjson.JSON.parseObject(game.toString(), GameDetailEntity.class);
                // Stored globally before the branches below, because they read the default size
                // and middle bitrate back from GameDetailActivity.gameDetail.
                GameDetailActivity.gameDetail = gameDetailEntity1;
                Intent screenTeleportIntent = new Intent(session.lum.context, ScreenTeleportActivity.class);
                screenTeleportIntent.putExtra("room_id",session.games.s_RoomID);
                GlsNotify.GlsConnectGSInfo connectGSInfo = session.games.s_GlsConnectGSInfo;
                GlsNotify.GlsObservableGameList.ObservableGame observableGame = session.games.s_ObservableGame;
                // Connect info takes precedence over the observable game; if both are null the
                // detail is still stored but no activity starts.
                if(connectGSInfo != null){
                    GlsNotify.GlsConnectGSInfo gsConnectInfo = connectGSInfo;
                    String tempString = session.lum.context.getString(R.string.teleport_content_play);
                    // The game name fills the format slot in teleport_content_play, and the result
                    // travels under the dialog-content extra.
                    String tempTeleportDialogContent = String.format(tempString,gameDetailEntity1.getGame_name());
                    screenTeleportIntent.putExtra("SCREENTELEPORTACTIVITY_DIALOG_CONTENT",tempTeleportDialogContent);
                    screenTeleportIntent.putExtra("SCREENTELEPORTACTIVITY_DIALOG_REGIONID",gsConnectInfo.s_RegionID);
                    connectDescription.GsmID = gsConnectInfo.s_GSMID;
                    connectDescription.GsmToken = gsConnectInfo.s_GSMToken;
                    connectDescription.GsServerAddr = gsConnectInfo.s_GSIP;
                    // Ports are narrowed to short, keeping the low 16 bits, so a port of 40000 is
                    // stored as -25536.
                    connectDescription.GsServerTcpPort = (short)gsConnectInfo.s_GSTCPPort;
                    connectDescription.GsServerUdpPort = (short)gsConnectInfo.s_GSUDPPort;
                    connectDescription.VideoFps = (short) m_GameInfo.game_fps;
                    connectDescription.VideoHeight = (short) m_GameInfo.video_height;
                    connectDescription.VideoWidth = (short) m_GameInfo.video_width;
                    connectDescription.SaveID = gsConnectInfo.s_SaveID;
                    connectDescription.SerialID = gsConnectInfo.s_SerialID;
                    connectDescription.GameID = gsConnectInfo.s_GameID;
                    connectDescription.GameMode = gsConnectInfo.s_GameMode;
                    connectDescription.Payment = gsConnectInfo.s_Payment;
                    // The width and height written a few lines up from m_GameInfo are replaced
                    // here by the game's default size, and the bitrate comes from its middle tier.
                    connectDescription.VideoWidth = GameDetailActivity.gameDetail.getDef_video_width();
                    connectDescription.VideoHeight = GameDetailActivity.gameDetail.getDef_video_height();
                    connectDescription.VideoBitrate = GameDetailActivity.gameDetail.getMid_bitrate();
                    // VideoFps is read from m_GameInfo again after loadConfig runs with this
                    // context, so the value sent is the one present after that call.
                    loadConfig(session.lum.context);
                    connectDescription.VideoFps = m_GameInfo.game_fps;
                    connectDescription.PlayerRole = Common.Player_Role.Player;
                    // userIndex, a static from GameConnectionManager, takes s_GSID from the
                    // connect info.
                    userIndex = gsConnectInfo.s_GSID;
                    try {
						// A user id that is not a plain integer, such as "12a", throws here, and
						// AccountID keeps whatever value it held before.
						int uid = Integer.parseInt(userInfo.getUserId());
						connectDescription.AccountID = uid;
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
                    connectDescription.Client_Type = Common.ClientType.MOBILE_ANDROID_PAD;
                    connectDescription.ClientVersion = AppUtils.getVersionCode(session.lum.context);
                    connectDescription.DeviceUUID = userInfo.getUuid();
                    connectDescription.LoginToken = userInfo.getLoginToken();
                    connectDescription.NickName = userInfo.getNickname();
                    // This GlobalInfo carries the three bitrate tiers, default video size,
                    // category, game mode and server address under the
                    // GAMEACTIVITY_RECONNECT_GLOBALINFO extra.
                    GlobalInfo globalInfo  = new GlobalInfo();
                    globalInfo.mid_bitrate = gameDetailEntity1.getMid_bitrate();
                    globalInfo.low_bitrate = gameDetailEntity1.getLow_bitrate();
                    globalInfo.high_bitrate = gameDetailEntity1.getHigh_bitrate();
                    globalInfo.video_height = gameDetailEntity1.getDef_video_height();
                    globalInfo.video_width = gameDetailEntity1.getDef_video_width();
                    globalInfo.video_bitrate = gameDetailEntity1.getMid_bitrate();
                    globalInfo.gameType = gameDetailEntity1.getCategory();
                    // game_mode copies the value just placed in connectDescription, so the two
                    // agree.
                    globalInfo.game_mode = connectDescription.GameMode.value;
                    globalInfo.gs_ip = gsConnectInfo.s_GSIP;
                    // connectDescription goes into the intent as an extra, so its type must be one
                    // that Intent.putExtra accepts, such as Serializable or Parcelable.
                    screenTeleportIntent.putExtra("gs_info", connectDescription);
                    screenTeleportIntent.putExtra("GAMEACTIVITY_RECONNECT_GLOBALINFO", globalInfo);
                    session.lum.context.startActivity(screenTeleportIntent);
                }else if(observableGame != null){
                    GlsNotify.GlsObservableGameList.ObservableGame observableGame1 = observableGame;
                    // Address, ports and s_GSID below come from this observe result, while region,
                    // game id and mode come from the observable game.
                    GlsNotify.GlsObserveGameResult.ObserveGsInfo observeGsInfo = session.games.s_ObserveGsInfo;
                    String tempString = session.lum.context.getString(R.string.teleport_content_observe);
                    String tempTeleportDialogContent = String.format(tempString,gameDetailEntity1.getGame_name());
                    screenTeleportIntent.putExtra("SCREENTELEPORTACTIVITY_DIALOG_CONTENT",tempTeleportDialogContent);
                    screenTeleportIntent.putExtra("SCREENTELEPORTACTIVITY_DIALOG_REGIONID",observableGame1.s_Region.s_RegionID);
                    connectDescription.GsmID = 0;
                    connectDescription.GsmToken = "";
                    connectDescription.GsServerAddr = observeGsInfo.s_GSIP;
                    connectDescription.GsServerTcpPort = (short)observeGsInfo.s_TCPPort;
                    connectDescription.GsServerUdpPort = (short)observeGsInfo.s_UDPPort;
                    connectDescription.VideoFps = (short) m_GameInfo.game_fps;
                    connectDescription.VideoHeight = (short) m_GameInfo.video_height;
                    connectDescription.VideoWidth = (short) m_GameInfo.video_width;
                    connectDescription.SaveID = 0;
                    connectDescription.SerialID = 0;
                    connectDescription.GameID = observableGame1.s_Game.s_GameID;
                    connectDescription.GameMode = observableGame1.s_GameMode;
                    connectDescription.Payment = Common.Game_Payment.SubScription;

                    connectDescription.VideoWidth = GameDetailActivity.gameDetail.getDef_video_width();
                    connectDescription.VideoHeight = GameDetailActivity.gameDetail.getDef_video_height();
                    connectDescription.VideoBitrate = GameDetailActivity.gameDetail.getMid_bitrate();
                    loadConfig(session.lum.context);
                    connectDescription.VideoFps = m_GameInfo.game_fps;
                    // Role is Observer here and Player in the branch above; the user identity
                    // fields are filled the same way in both branches.
                    connectDescription.PlayerRole = Common.Player_Role.Observer;
                    userIndex = observeGsInfo.s_GSID;
                    try {
                        int uid = Integer.parseInt(userInfo.getUserId());
                        connectDescription.AccountID = uid;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    connectDescription.Client_Type = Common.ClientType.MOBILE_ANDROID_PAD;
                    connectDescription.ClientVersion = AppUtils.getVersionCode(session.lum.context);
                    connectDescription.DeviceUUID = userInfo.getUuid();
                    connectDescription.LoginToken = userInfo.getLoginToken();
                    connectDescription.NickName = userInfo.getNickname();
                    GlobalInfo globalInfo= new GlobalInfo();
                    globalInfo.mid_bitrate = gameDetailEntity1.getMid_bitrate();
                    globalInfo.low_bitrate = gameDetailEntity1.getLow_bitrate();
                    globalInfo.high_bitrate = gameDetailEntity1.getHigh_bitrate();
                    globalInfo.video_height = gameDetailEntity1.getDef_video_height();
                    globalInfo.video_width = gameDetailEntity1.getDef_video_width();
                    globalInfo.video_bitrate = gameDetailEntity1.getMid_bitrate();
                    globalInfo.gameType = gameDetailEntity1.getCategory();
                    globalInfo.game_mode = connectDescription.GameMode.value;
                    globalInfo.gs_ip = observeGsInfo.s_GSIP;
                    screenTeleportIntent.putExtra("gs_info", connectDescription);
                    screenTeleportIntent.putExtra("GAMEACTIVITY_RECONNECT_GLOBALINFO", globalInfo);
                    session.lum.context.startActivity(screenTeleportIntent);
                }
                break;
            default:
                // Any non-zero ret shows the server's msg with that code; a reply lacking msg
                // throws instead and is reported as 997.
                new NetErrorToaster(session.lum.context , ret , jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            // Malformed JSON, or a missing ret or game key, gives code 997.
            new NetErrorToaster(session.lum.context , 997);
            e.printStackTrace();
        }
    }
}
