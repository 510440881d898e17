/*
 * Handles the game_info reply requested by ObserverGameInfoCallback, as the second step of joining
 * a game as an observer. On ret 0 it parses the game detail and copies account, device, login and
 * video settings into the static GameConnectionManager.connectDescription and
 * GameActivity.m_GameInfo. It then records the observed GSID and asks the activity's lineUpManager
 * to observe that game. A non-zero ret shows the server message, a JSON error shows code 997, and
 * a null, "null" or empty reply shows 998. The activity is reached through parent.parent, the
 * chain back to the list's click listener.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.entity.GameDetailEntity;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.GameConnectionManager;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;

import com.tellanor.clientcore.Common;
import com.tellanor.clientcore.GlsNotify;
import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

class ObserverGameDetailCallback implements StringCallback2 {
   final ObserverGameInfoCallback parent;
   final GlsNotify.GlsObservableGameList.ObservableGame game;

   ObserverGameDetailCallback(ObserverGameInfoCallback parent, GlsNotify.GlsObservableGameList.ObservableGame game) {
      super();
      this.parent = parent;
      this.game = game;
   }

   public void onResult(String response) {
      // The literal string "null" is treated the same as a missing reply.
      if(response != null && !"null".equals(response) && !"".equals(response)) {
         try {
            JSONObject json = new JSONObject(response);
            int ret = json.getInt("ret");
            switch(ret) {
               case 0:
                  GameDetailEntity detail = JSON.parseObject(json.getJSONObject("game").toString(), GameDetailEntity.class);
                  try {
                     // If the user id does not parse, AccountID keeps its previous value and the
                     // rest of the setup still runs.
                     GameConnectionManager.connectDescription.AccountID = Integer.parseInt(parent.parent.activity.userPreferences.getUserId());
                  }
                  catch(NumberFormatException e) {
                     e.printStackTrace();
                  }

                  // GameDetailActivity.gameDetail is static and now holds this game's detail for
                  // any code that reads it.
                  GameDetailActivity.gameDetail = detail;
                  GameActivity.m_GameInfo.mid_bitrate = detail.getMid_bitrate();
                  GameActivity.m_GameInfo.low_bitrate = detail.getLow_bitrate();
                  GameActivity.m_GameInfo.high_bitrate = detail.getHigh_bitrate();
                  int versionCode = AppUtils.getVersionCode(this.parent.parent.activity);
                  GameConnectionManager.connectDescription.Client_Type = Common.ClientType.MOBILE_ANDROID_PAD;
                  GameConnectionManager.connectDescription.ClientVersion = versionCode;
                  GameConnectionManager.connectDescription.DeviceUUID = this.parent.parent.activity.userPreferences.getUuid();
                  GameConnectionManager.connectDescription.LoginToken = this.parent.parent.activity.userPreferences.getLoginToken();
                  GameConnectionManager.connectDescription.NickName = this.parent.parent.activity.userPreferences.getNickname();
                  GameConnectionManager.connectDescription.GameID = detail.getGame_id();
                  GameActivity.m_GameInfo.video_height = detail.getDef_video_height();
                  GameActivity.m_GameInfo.video_width = detail.getDef_video_width();
                  // The video size goes to both m_GameInfo and connectDescription, taken from the
                  // game's default height and width.
                  GameConnectionManager.connectDescription.VideoHeight = detail.getDef_video_height();
                  GameConnectionManager.connectDescription.VideoWidth = detail.getDef_video_width();
                  // The game mode comes from the observable game entry, not from the detail reply.
                  GameActivity.m_GameInfo.game_mode = this.game.s_GameMode.value;
                  GameActivity.m_GameInfo.gameName = detail.getGame_name();
                  GameActivity.m_GameInfo.game_id = detail.getGame_id();
                  // The observed GSID is stored both as userIndex and as AppUtils2.currentGameId.
                  GameConnectionManager.userIndex = this.game.s_GSID;
                  AppUtils2.currentGameId = this.game.s_GSID;
                  // The observe request is the last step and is issued only after every field
                  // above is filled. It uses the GSID and the game id from the list entry.
                  this.parent.parent.activity.lineUpManager.requestObserveGame(this.game.s_GSID, this.game.s_Game.s_GameID);
                  return;
               default:
                  new NetErrorToaster(this.parent.parent.activity, ret, json.getString("msg"));
                  return;
            }
         }
         catch(JSONException e) {
            new NetErrorToaster(this.parent.parent.activity, 997);
            e.printStackTrace();
         }

         return;
      }

      new NetErrorToaster(this.parent.parent.activity, 998);
   }
}
