/*
 * Handles the game-detail reply for a reconnect and, on success, starts ReconnectGsActivity with
 * the shared connectDescription and a GlobalInfo built from the detail. Unlike the other handlers,
 * it keeps the parsed detail local instead of storing it in GameDetailActivity.gameDetail.
 * connectDescription is the static from GameConnectionManager and is not filled here, so it must
 * already hold the game mode and server data before this callback runs.
 */
package cn.tellanor.client.utils;

import static cn.tellanor.client.utils.GameConnectionManager.connectDescription;

import android.content.Intent;

import cn.tellanor.client.activities.GlobalInfo;
import cn.tellanor.client.activities.ReconnectGsActivity;
import cn.tellanor.client.entity.GameDetailEntity;

import com.tellanor.clientcore.GlsNotify.GlsConnectGSInfo;
import com.tellanor.clientcore.GlsNotify;

import org.json.JSONException;
import org.json.JSONObject;

class ReconnectResponseHandler implements StringCallback2
{
    /**
     * Connect info kept only for its server address, which becomes gs_ip.
     */
    final GlsNotify.GlsConnectGSInfo info;
    final LineUpManager manager;

    ReconnectResponseHandler(LineUpManager lineUpManager, GlsNotify.GlsConnectGSInfo glsconnectgsinfo)
    {
        manager = lineUpManager;
        info = glsconnectgsinfo;
    }

    @Override
    public void onResult(String response)
    {
        // A null reply, the text "null" or an empty reply gives code 998.
        if(response == null || "null".equals(response) || "".equals(response)) {
            new NetErrorToaster(manager.context , 998);
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            int ret = jsonObject.getInt("ret");
            switch(ret){
            case 0:
                JSONObject game = jsonObject.getJSONObject("game");
                GameDetailEntity gameDetailEntity = com.alibaba.fastjson.JSON.parseObject(game.toString(), GameDetailEntity.class);
                Intent intent = new Intent(manager.context, ReconnectGsActivity.class);
                GlobalInfo localGlobalInfo = new GlobalInfo();
                // Of the three bitrate tiers, the middle one also serves as the starting
                // video_bitrate.
                localGlobalInfo.mid_bitrate = gameDetailEntity.getMid_bitrate();
                localGlobalInfo.low_bitrate = gameDetailEntity.getLow_bitrate();
                localGlobalInfo.high_bitrate = gameDetailEntity.getHigh_bitrate();
                localGlobalInfo.video_height = gameDetailEntity.getDef_video_height();
                localGlobalInfo.video_width = gameDetailEntity.getDef_video_width();
                localGlobalInfo.video_bitrate= gameDetailEntity.getMid_bitrate();
                localGlobalInfo.gameType = gameDetailEntity.getCategory();
                localGlobalInfo.game_mode = connectDescription.GameMode.value;
                localGlobalInfo.gs_ip = info.s_GSIP;
                intent.putExtra("gs_info", connectDescription);
                intent.putExtra("GAMEACTIVITY_RECONNECT_GLOBALINFO", localGlobalInfo);
                manager.context.startActivity(intent);
                break;
            default:
                // A non-zero ret shows the server's msg with that code; a reply missing msg or ret
                // falls through to 997 below.
                new NetErrorToaster(manager.context , ret , jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            new NetErrorToaster(manager.context , 997);
            e.printStackTrace();
        }
    }
}
