/*
 * Handles the game-detail reply for a game picked from an observable list and, on success,
 * prepares shared state before asking to observe that game. With ret 0 it parses the game object
 * into a GameDetailEntity and fills the static GameConnectionManager.connectDescription with
 * account, client, device, login, game and video fields. It also copies bitrates, video size, mode
 * and name into GameActivity.m_GameInfo and stores the detail in GameDetailActivity. Only then
 * does it call the parent's callback.requestObserveGame. Other ret values, blank bodies and bad
 * JSON go to NetErrorToaster instead, so no observe request is made in those cases.
 */
package cn.tellanor.client.utils;

import cn.tellanor.client.activities.GameActivity;
import cn.tellanor.client.activities.GameDetailActivity;
import cn.tellanor.client.entity.GameDetailEntity;

import com.tellanor.clientcore.Common.ClientType;
import com.tellanor.clientcore.GlsNotify.GlsObservableGameList.ObservableGame;
import com.tellanor.clientcore.Common;
import com.tellanor.clientcore.GlsNotify;

import org.json.JSONException;
import org.json.JSONObject;

class GameDetailCallback implements StringCallback2 {
    final ObserveListCallback parent;
    final GlsNotify.GlsObservableGameList.ObservableGame observableGame;

    GameDetailCallback(ObserveListCallback parent,  GlsNotify.GlsObservableGameList.ObservableGame observableGame) {
        this.parent = parent;
        this.observableGame = observableGame;
    }

    @Override
    public void onResult(final String result) {
if(result!=null&&!"null".equals(result)&&!"".equals(result)){
	try {
		
		JSONObject jsonObject = new JSONObject(result);
		int ret = jsonObject.getInt("ret");
		switch (ret) {
		case 0:
			JSONObject jsonObject2 = jsonObject.getJSONObject("game");
			GameDetailEntity gameDetail = com.alibaba.fastjson.JSON.parseObject(jsonObject2.toString(), GameDetailEntity.class);
				int accountId = 0;
						// A user id that is not a number is printed and leaves AccountID as it
						// was, because the assignment happens only after a successful parse. The
						// rest of the setup still runs.
						try {
							accountId = Integer.parseInt(parent.userStore.getUserId());
							GameConnectionManager.connectDescription.AccountID = accountId;
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						GameDetailActivity.gameDetail = gameDetail;
						GameActivity.m_GameInfo.mid_bitrate= gameDetail.getMid_bitrate();
						GameActivity.m_GameInfo.low_bitrate= gameDetail.getLow_bitrate();
						GameActivity.m_GameInfo.high_bitrate= gameDetail.getHigh_bitrate();//码率
						int versionCode = AppUtils.getVersionCode(parent.context);
						GameConnectionManager.connectDescription.Client_Type = Common.ClientType.MOBILE_ANDROID_PAD;
						GameConnectionManager.connectDescription.ClientVersion = versionCode;
						GameConnectionManager.connectDescription.DeviceUUID=parent.userStore.getUuid();
						GameConnectionManager.connectDescription.LoginToken= parent.userStore.getLoginToken();
						GameConnectionManager.connectDescription.NickName = parent.userStore.getNickname();
						GameConnectionManager.connectDescription.GameID = observableGame.s_Game.s_GameID;
						GameActivity.m_GameInfo.video_height=gameDetail.getDef_video_height();
						GameActivity.m_GameInfo.video_width=gameDetail.getDef_video_width();
						GameConnectionManager.connectDescription.VideoHeight=gameDetail.getDef_video_height();
						GameConnectionManager.connectDescription.VideoWidth=gameDetail.getDef_video_width();
						// Games that allow more than one user get mode 3 and all others get mode
						// 1. For example, s_MaxUsers 4 gives 3 and s_MaxUsers 1 gives 1.
						GameActivity.m_GameInfo.game_mode=(observableGame.s_Game.s_MaxUsers>1?3:1);
						GameActivity.m_GameInfo.gameName = gameDetail.getGame_name();
						// This call comes last, so the observe request starts only after every
						// shared field above has been filled.
						parent.callback.requestObserveGame(observableGame.s_GSID, observableGame.s_Game.s_GameID);
		
		
		
			break;
		default:
			
			String msg = jsonObject.getString("msg");
			new NetErrorToaster(parent.context, ret, msg);
			break;
		}
		
	} catch (JSONException e) {
		new NetErrorToaster(parent.context, 997);
		e.printStackTrace();
	}
}else{
	new NetErrorToaster(parent.context, 998);
}
    }

}
