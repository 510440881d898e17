/*
 * Processes the game-detail reply for a joined room, whose host is a JoinRoomResultRunnable. If
 * the game may be played, it fills the static GameActivity.m_GameInfo and
 * GameConnectionManager.connectDescription, then starts GameActivity. A game whose category is not
 * 2 and whose expired flag is nonzero needs buying: action 3 or higher gets a buy/cancel dialog,
 * and a lower action gets a toast. Other games go on only with action 2 or higher. Server errors,
 * unparsable JSON and empty replies each end in a NetErrorToaster.
 */
package cn.tellanor.client.activities;

import android.content.Intent;

import cn.tellanor.client.entity.GameDetailEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.GameConnectionManager;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

class GameDetailResponseHandler implements StringCallback2 {
    final JoinRoomResultRunnable host;

    GameDetailResponseHandler(JoinRoomResultRunnable host) {
        this.host = host;}

    @Override
    public void onResult(String result) {
        final JSONObject json;
        // An absent body, the literal text "null" and the empty string are treated alike and
        // reported with code 998 at the end.
        if (result != null && !"null".equals(result) && !"".equals(result)) {
            try {
                json = new JSONObject(result);
                int ret = json.getInt("ret");
                switch (ret) {
                    case 0:
                        // The "game" object is turned back into text and parsed by fastjson into
                        // GameDetailEntity; a missing "game" key throws JSONException and lands in
                        // the 997 branch.
                        GameDetailEntity mGameDetailEntity = JSON.parseObject(json.getJSONObject("game").toString(), GameDetailEntity.class);
                        Logger2.log("mGameDetailEntity=========:" + mGameDetailEntity.toString());
                        GameConnectionManager.connectDescription.GamepackID = mGameDetailEntity.getSingle_pack_id();
                        // gameDetail is a shared static; it is created if absent so the setters
                        // below have a target.
                        if (GameDetailActivity.gameDetail == null) {
                            GameDetailActivity.gameDetail = new GameDetailEntity();
                        }
                        // Example: category 1, expired 1, action 3 shows the buy dialog; category
                        // 1, expired 1, action 2 only toasts; category 2 or expired 0 skip this
                        // test and are checked against action 2 instead.
                        if (mGameDetailEntity.getCategory() != 2
                                && mGameDetailEntity.getExpired() != 0) {// 需要购买
                            if (mGameDetailEntity.getAction() >= 3) {
                                host.activity.passwordDialog = new AppDialog(host.activity);
                                host.activity.passwordDialog.showDualButtonDialog(String.format(host.activity.getString(R.string.buygame_tips), mGameDetailEntity.getGame_name()), new BuyGameClickListener(this, mGameDetailEntity), host.activity.getString(R.string.buy_game_lab), new CancelBuyGameClickListener(this), host.activity.getString(R.string.cancel));
                                host.activity.passwordDialog.show();
                            } else {
                                GlToast.makeText(host.activity, String.format(host.activity.getString(R.string.can_not_start_game_tips), mGameDetailEntity.getGame_name()), 1).show();
                            }
                            // Returning here means a game that must be bought writes none of the
                            // launch state below.
                            return;
                        } else if (mGameDetailEntity.getAction() >= 2) {
                            //获取配置
                            GameActivity.loadConfig(host.activity);
                        } else {
                            GlToast.makeText(host.activity, String.format(host.activity.getString(R.string.can_not_start_game_tips), mGameDetailEntity.getGame_name()), 1).show();
                            return;
                        }
                        Logger2.log("StartGameUtils.mDescription.GamepackID=======>" + GameConnectionManager.connectDescription.toString());
                        // SaveID and SerialID are reset to -1 on each launch, so values left in
                        // the shared description by an earlier session are not sent.
                        GameConnectionManager.connectDescription.SaveID = -1;
                        GameConnectionManager.connectDescription.SerialID = -1;

                        GameDetailActivity.gameDetail.setControl_pic(mGameDetailEntity.getControl_pic());
                        // game_id comes from the room info, while the pack ID, price, video size
                        // and bitrates come from the parsed detail.
                        GameActivity.m_GameInfo.game_id = host.result.s_RoomInfo.s_GameID;
                        GameActivity.m_GameInfo.gamepack_id = mGameDetailEntity.getSingle_pack_id();
                        GameActivity.m_GameInfo.price = mGameDetailEntity.getCoin();
                        GameActivity.m_GameInfo.video_width = mGameDetailEntity.getDef_video_width();
                        GameActivity.m_GameInfo.video_height = mGameDetailEntity.getDef_video_height();
                        GameActivity.m_GameInfo.low_bitrate = mGameDetailEntity.getLow_bitrate();
                        GameActivity.m_GameInfo.mid_bitrate = mGameDetailEntity.getMid_bitrate();
                        GameActivity.m_GameInfo.high_bitrate = mGameDetailEntity.getHigh_bitrate();
                        GameActivity.m_GameInfo.max_player = mGameDetailEntity.getMax_player();
                        GameActivity.m_GameInfo.gameName = mGameDetailEntity.getGame_name();
                        GameActivity.m_GameInfo.gameType = mGameDetailEntity.getCategory();
                        GameActivity.m_GameInfo.login_token = UserPreferences.getInstance(host.activity).getLoginToken();
                        GameActivity.m_GameInfo.ver = AppUtils.getVersionCode(host.activity);

                        GameDetailActivity.gameDetail.setControl_pic(mGameDetailEntity.getControl_pic());
                        GameDetailActivity.gameDetail.setRoom_pic(mGameDetailEntity.getRoom_pic());
                        GameDetailActivity.gameDetail.setGame_name(mGameDetailEntity.getGame_name());

                        // Video fields are narrowed to short, so values above 32767 would wrap;
                        // game_fps is taken as it currently stands in m_GameInfo.
                        GameConnectionManager.connectDescription.VideoFps = (short) GameActivity.m_GameInfo.game_fps;
                        GameConnectionManager.connectDescription.VideoHeight = (short) GameActivity.m_GameInfo.video_height;
                        GameConnectionManager.connectDescription.VideoWidth = (short) GameActivity.m_GameInfo.video_width;

                        GameConnectionManager.connectDescription.GsmID = 1;
                        GameConnectionManager.connectDescription.GsmToken = host.result.s_RoomInfo.s_GsmToken;

                        GameActivity.loadConfig(host.activity);
                        GameActivity.m_GameInfo.game_mode = 4;
                        // Category 2 maps to payment type 1 and any other category to 4; the
                        // description then reads both values back through the m_GameInfo getters.
                        GameActivity.m_GameInfo.payment_type = mGameDetailEntity.getCategory() == 2 ? 1 : 4;
                        GameConnectionManager.connectDescription.Payment = GameActivity.m_GameInfo.getPaymentType();
                        GameConnectionManager.connectDescription.GameMode = GameActivity.m_GameInfo.getGameMode();

                        GameConnectionManager.connectDescription.DeviceUUID = host.activity.userSession.getUuid();
                        GameConnectionManager.connectDescription.LoginToken = host.activity.userSession.getLoginToken();

                        // A user ID that is not an integer leaves AccountID at its previous value;
                        // the failure is only printed.
                        try {
                            GameConnectionManager.connectDescription.AccountID = Integer.parseInt(host.activity.userSession.getUserId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        GameConnectionManager.connectDescription.NickName = host.activity.userSession.getNickname();
                        MainActivityN.isPlayedRefresh = true;
                        Intent gameIntent = new Intent(host.activity, GameActivity.class);
                        gameIntent.putExtra("from_room_activity", true);
                        gameIntent.putExtra("room_id", host.result.s_RoomInfo.s_RoomID);
                        // server_band_kbs is whatever failCounts holds under the selected room's
                        // region ID, boxed with Integer.valueOf as the key.
                        gameIntent.putExtra("server_band_kbs", (Serializable) host.activity.failCounts.get(Integer.valueOf(host.activity.selectedRoom.s_RoomRegion.s_RegionID)));
                        host.activity.startActivity(gameIntent);
                        break;
                    default:
                        // Any nonzero ret is passed with the server's msg text to NetErrorToaster.
                        new NetErrorToaster(host.activity, ret, json.getString("msg"));
                        break;
                }
            } catch (JSONException e2) {
                // 997 marks a reply that could not be parsed or lacked a required key, as distinct
                // from 998 for an empty reply.
                new NetErrorToaster(host.activity, 997);
                e2.printStackTrace();
            }
            return;
        }
        new NetErrorToaster(host.activity, 998);
    }
}
