/*
 * Runs on its own thread to connect the owning GameActivity to a game server and start a streaming
 * session. It fills the static GameConnectionManager.connectDescription from the game info, saved
 * preferences and game-detail defaults, then passes it to the activity's start helper. On success
 * it sets up audio and video decoding and rendering on the activity's surface. On failure it picks
 * a message based on the kind of attempt and the error code. For players it then reports the
 * outcome to LineUpManager; connectDescription is shared static state, so every field written here
 * is visible to other code.
 */
package cn.tellanor.client.activities;

import android.content.Intent;
import android.content.SharedPreferences;

import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.Common;
import com.tellanor.clientcore.Common.AudioDecodeType;
import com.tellanor.clientcore.Common.AudioPlayType;
import com.tellanor.clientcore.Common.ResultMessage;
import com.tellanor.clientcore.Common.VideoDecodeType;
import com.tellanor.clientcore.Common.VideoRenderType;
import com.tellanor.clientcore.GlsConnect;

import cn.tellanor.client.utils.GameConnectionManager;
import cn.tellanor.client.utils.LineUpManager;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.UserPreferences;

/**
 * One instance drives one start attempt; nothing here guards against two threads writing
 * connectDescription at the same time.
 */
class GameStartThread extends Thread {
    /**
     * Every UI message, preference read, activity switch and start call goes through this
     * activity.
     */
    final GameActivity activity;

    GameStartThread(GameActivity paramGameActivity) {
        super();
        activity = paramGameActivity;
    }

    /**
     * The order matters: stored overrides must be applied before the empty-address check, and
     * every field must be filled in before start is called.
     */
    public void run() {
        // Shows the connecting prompt with request code 0 before any work begins.
        activity.handleUIRequest(GameActivity.mContext.getString(R.string.connect_gs), 0);
        Logger2.debug("ZQ", "starting game. connecting to " + GameConnectionManager.connectDescription.toString());
        // A bitrate of zero or less is replaced later by the game detail's middle bitrate.
        GameConnectionManager.connectDescription.VideoBitrate = GameActivity.m_GameInfo.video_bitrate;
        Logger2.info("ZQ", "_______码率" + GameActivity.m_GameInfo.video_bitrate);
        // Mode 0 is private mode; these stored values override what connectDescription already
        // holds.
        SharedPreferences mShared = activity.getSharedPreferences("set_xml_20150730", 0);
        String address = mShared.getString("perf_key_gs_ip", "");
        // An empty stored address keeps the current address, so a stored value only ever replaces
        // the address.
        GameConnectionManager.connectDescription.GsServerAddr = address.equals("")?GameConnectionManager.connectDescription.GsServerAddr:address;
        // With no address there is nowhere to connect. The code goes to the main screen if startup
        // has not finished, or to the game detail screen otherwise. It then finishes and returns,
        // so no start call or lineup report happens.
        if ("".equals(GameConnectionManager.connectDescription.GsServerAddr)) {
            if(!WelcomeBaseActivity.isStartupDone) {
                Intent mIntent = new Intent(activity,MainActivityN.class);
                activity.startActivity(mIntent);
            }else {
                Intent mIntent = new Intent(activity,SingleGameDetailActivity.class);
                // Adding "" turns the game id into the string extra that the detail screen
                // receives.
                mIntent.putExtra("gameid", StartGameActivity.getGameId(activity) + "");
                activity.startActivity(mIntent);
            }
            activity.finish();
            return;
        }
        String op = mShared.getString("perf_key_op_token", "");
        // The operator token uses the same rule: an empty stored value keeps the current token.
        GameConnectionManager.connectDescription.OpToken = op.equals("")?GameConnectionManager.connectDescription.OpToken:op;
        // Ports are only overridden when both the stored address and the stored token are
        // non-blank after trimming.
        if (("".equals(address.trim()) != true) && ("".equals(op.trim()) != true)) {
            int tcpport = Integer.parseInt(mShared.getString("perf_key_gs_tcp_port", "0"));
            // A stored port of 0 (the default) keeps the current port; any other value is narrowed
            // to short.
            GameConnectionManager.connectDescription.GsServerTcpPort = (tcpport==0?GameConnectionManager.connectDescription.GsServerTcpPort:((short) tcpport));
            int udpport = Integer.parseInt(mShared.getString("perf_key_gs_udp_port", "0"));
            GameConnectionManager.connectDescription.GsServerUdpPort = (udpport==0?GameConnectionManager.connectDescription.GsServerUdpPort:((short) udpport));
        }
        // In TCP mode, a positive TCP port clears the UDP port so only TCP is used; a TCP port of
        // zero or less leaves UDP unchanged.
        if (GameActivity.mMyUser.isUseTcp()) {
            Logger2.log("StartGameUtils.mDescription.GsServerTcpPort===>"
                    + GameConnectionManager.connectDescription.GsServerTcpPort);
            if (GameConnectionManager.connectDescription.GsServerTcpPort > 0) {
                GameConnectionManager.connectDescription.GsServerUdpPort = 0;
            }
        } else if (GameConnectionManager.connectDescription.GsServerUdpPort <= 0) {
            // Outside TCP mode, a negative UDP port is clamped to 0.
            GameConnectionManager.connectDescription.GsServerUdpPort = 0;
        }
        // 设置默认的高宽
        GameConnectionManager.connectDescription.VideoHeight = GameActivity.m_GameInfo.video_height;
        GameConnectionManager.connectDescription.VideoWidth = GameActivity.m_GameInfo.video_width;
        Logger2.log("StartGameUtils.mDescription=>" + GameConnectionManager.connectDescription.toString());
        // If either dimension is invalid, both are replaced; for example 1280x0 becomes the
        // detail's default width and height.
        if ((GameConnectionManager.connectDescription.VideoHeight <= 0) || (GameConnectionManager.connectDescription.VideoWidth <= 0)) {
            GameConnectionManager.connectDescription.VideoHeight = GameDetailActivity.gameDetail.getDef_video_height();
            GameConnectionManager.connectDescription.VideoWidth = GameDetailActivity.gameDetail.getDef_video_width();
        }
        if (GameConnectionManager.connectDescription.VideoBitrate <= 0) {
            GameConnectionManager.connectDescription.VideoBitrate = GameDetailActivity.gameDetail.getMid_bitrate();
        }
        // Blocks this thread until start returns, passing 300000 as its timeout; s_Code 0 means
        // success.
        ResultMessage resultMessage = activity.mStartGameUtils1.start(GameConnectionManager.connectDescription, 300000);
        int mErrorCode = resultMessage.s_Code;
        String mErrorDesc = resultMessage.s_Desc;
        GlsConnect.ConnectGSResult result;
        if ((resultMessage.s_Code == 0)) {
            result = GlsConnect.ConnectGSResult.CGR_SUCCESS;
            Logger2.log("启动游戏成功。。。。。。。。");
            // 移屏成功显示提示
           if (activity.s_FromTeleport) {
                String msg = GameActivity.mContext.getString(R.string.teleport_success);
                activity.handleUIRequest(msg, 0, 1);
           }
            // 启动游戏
            AudioDecodeType audioDecodeType = AudioDecodeType.Auto;
            if (GameActivity.m_GameInfo.use_ffmpeg) {
                audioDecodeType = AudioDecodeType.FFMpeg;
            }
            activity.mStartGameUtils1.setAudioDecodeType(audioDecodeType);
             activity.mStartGameUtils1.setAudioPlayType(AudioPlayType.Auto);
            // 视频解码类型
             VideoDecodeType videoDecodeType = VideoDecodeType.Auto;
            // FFmpeg takes priority over MediaCodec when both flags are set; with neither,
            // decoding stays on Auto.
            if (GameActivity.m_GameInfo.use_ffmpeg) {
                videoDecodeType = VideoDecodeType.FFMpeg;
            } else if (GameActivity.m_GameInfo.use_mediacodec) {
                videoDecodeType = VideoDecodeType.MediaCodec;
            }
            // 视频界面绑定
             activity.mStartGameUtils1.setVideoDecodeType(videoDecodeType, activity.m_surfaceView.getHolder().getSurface(),GameActivity.m_GameInfo.ffmpeg_thread_count, activity.getPackageName());
            // 视频渲染类型
            activity.mStartGameUtils1.setVideoRenderType(VideoRenderType.Auto, activity.m_surfaceView.getHolder().getSurface());
             // Enabled only after the decoder and renderer have been bound to the surface; the
             // frame cache counter is then reset for the new stream.
             activity.mStartGameUtils1.switchAvc(true, true, true);
             activity.m_videoFrameCache = 0;
        } else {
            // Message priority is reconnect, then teleport, then a first start; all three use
            // request code 13 with flag 1.
            result = GlsConnect.ConnectGSResult.CGR_FAILURE;
            if (activity.s_FromReconnectGs) {
                Logger2.log("启动游戏失败(重连)...错误代码..." + mErrorCode);
                String tipText = GameActivity.mContext.getString(R.string.reconnect_gs_failure);
                activity.handleUIRequest(tipText, 13, 1);
            } else if (activity.s_FromTeleport) {
                Logger2.log("启动游戏失败(移屏)...错误代码..." + mErrorCode);
                // The teleport failure text is a format string that receives the numeric error
                // code.
                String tipText = String.format(GameActivity.mContext.getString(R.string.teleport_failure), mErrorCode);
                activity.handleUIRequest(tipText, 13, 1);
            } else {
                Logger2.log("启动游戏失败...错误代码..." + mErrorCode);
                String errmsg;
                // Codes 1 to 11 map to fixed texts, and 100087 to 100089 add the code to their
                // text. Any other code uses the server's description, so code 42 with description
                // "x" gives "xCode: [42]".
                switch (mErrorCode) {
                    case 1:
                        // 未知错误
                        errmsg = GameActivity.mContext
                                .getString(R.string.unkonw_error);
                        break;
                    case 2:
                        // 不支持的客户端
                        errmsg = GameActivity.mContext
                                .getString(R.string.no_support_client);
                        break;
                    case 3:
                        // 没有登录
                        errmsg = GameActivity.mContext
                                .getString(R.string.invalid_login);
                        break;

                    case 4:// 主机正有用户在用
                        // For code 4, players and observers see different texts.
                        if (GameConnectionManager.connectDescription.PlayerRole == Common.Player_Role.Player) {
                            errmsg = activity.getString(R.string.host_is_user);
                        } else {
                            errmsg = GameActivity.mContext.getString(R.string.observer_host_is_user);
                        }
                        break;
                    case 5:// 主机拒绝使用
                        errmsg = GameActivity.mContext.getString(R.string.host_decline_login);
                        break;
                    case 6:// 获取数据错误
                        errmsg = GameActivity.mContext.getString(R.string.get_data_error);
                        break;
                    case 7:// 启动游戏错误
                        errmsg = GameActivity.mContext.getString(R.string.start_game_error);
                        break;
                    case 8:// 不支持的游戏模式
                        errmsg = GameActivity.mContext.getString(R.string.no_suport_game_mode);
                        break;
                    case 9:// 视频压缩失败
                        errmsg = GameActivity.mContext.getString(R.string.encode_error);
                        break;
                    case 10:
                        errmsg = GameActivity.mContext.getString(R.string.game_not_found);
                        break;
                    case 11:
                        errmsg = GameActivity.mContext.getString(R.string.web_verify_failed);
                        break;
                    case 100087:
                        errmsg = GameActivity
                                .mContext.getString(R.string.connect_gameserver_timeout)+"Code:"+mErrorCode;//ID为100087的表示连接GameServer超时
                        break;
                    case 100088:
                        errmsg = GameActivity
                                .mContext.getString(R.string.connect_gameserver_faile)+"Code:"+mErrorCode;//ID为100088的表示连接GameServer错误
                        break;
                    case 100089:
                        errmsg = GameActivity
                                .mContext.getString(R.string.connect_gameserver_break)+"Code:"+mErrorCode;//ID为100089的表示GameServer主动断开
                        break;
                    default:
                        errmsg = mErrorDesc + "Code: [" + mErrorCode + "]";
                        break;
                }
                // Every first-start failure text begins with the login-failure prefix.
                String tipText = GameActivity.mContext.getString(R.string.login_host_fail) + errmsg;
                activity.handleUIRequest(tipText, 13, 1);
            }
        }
        // Only players report, and they do so after both success and failure; observers and the
        // early return at the address check never reach LineUpManager.
        if (GameConnectionManager.connectDescription.PlayerRole == Common.Player_Role.Player) {
            LineUpManager.getInstance().tellResult(UserPreferences.getInstance(activity).getSelectServer(),
                    GameConnectionManager.userIndex, result, mErrorCode);
        }
    }
}
