/*
 * Receives the results of the observe (spectate) flow. onObservableGameList picks a game from a
 * successful list and reports the outcome to an optional IntChangeListener. It then either shows
 * an empty-list toast or requests that game's details over HTTP and hands the reply to
 * GameDetailCallback. onObserveGameResult copies the game server's id, address and ports, plus the
 * Observer role, into static AppUtils2 and GameConnectionManager state. It then broadcasts a
 * change or starts GameActivity. UI work is posted with runOnUiThread, so the context must be an
 * Activity.
 */
package cn.tellanor.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.tellanor.client.activities.GameActivity;

import com.tellanor.clientcore.Common.Player_Role;
import com.tellanor.clientcore.GlsNotify.GlsObservableGameList;
import com.tellanor.clientcore.GlsNotify.GlsObservableGameList.ObservableGame;
import com.tellanor.clientcore.GlsNotify.GlsObserveGameResult;

import net.tsz.afinal.http.AjaxParams;

final class ObserveListCallback implements ObserveGameListener
{
	
	final Context context;
	/**
	 * May be null; it is told with requestCode whether no game could be picked (true) or one was
	 * found (false).
	 */
	final IntChangeListener listener;
	final int requestCode;
	final UserPreferences userStore;
	final LineUpManager callback;
	/**
	 * True sends a broadcast instead of starting a new GameActivity once observing succeeds.
	 */
	final boolean useBroadcast;
	
	ObserveListCallback(IntChangeListener listener,int requestCode,Context context,UserPreferences userStore,LineUpManager callback,boolean useBroadcast)
	{
		this.listener = listener;
		this.requestCode = requestCode;
		this.context = context;
		this.userStore = userStore;
		this.callback = callback;
		this.useBroadcast = useBroadcast;
	}
	@Override
	public void onObservableGameList(GlsObservableGameList mGlsObservableGameList)
	{
		// A null list or a non-zero s_Code is ignored, and the listener is not called.
		if (null != mGlsObservableGameList&&mGlsObservableGameList.s_Code==0)
		{
			if (null != mGlsObservableGameList.s_Games && mGlsObservableGameList.s_Games.length > 0)
			{
				ObservableGame observableGame = mGlsObservableGameList.s_Games[0];
				ObservableGame pickObservableGame = AppUtils2.pickObservableGame(mGlsObservableGameList.s_Games);
				Logger2.log((pickObservableGame==null)+"games====>"+mGlsObservableGameList.s_Games.length);
				// A null pick means none of the listed games is suitable. The listener gets true
				// and a toast is shown on the UI thread.
				if(pickObservableGame ==null)
				{
					
					if(listener !=null)
					{
						listener.onChanged(requestCode, true);
					}
					((Activity)context).runOnUiThread(new ObserverListEmptyToast(ObserveListCallback.this));
				}
				else
				{
					
					if(listener !=null)
					{
						listener.onChanged(requestCode, false);
						
					}
					// Asks the HTTP host for game_info on the picked game, using the device id and
					// the stored login token.
					AjaxParams httpParams2 = new AjaxParams();
					httpParams2.put("m", "GameList");
					httpParams2.put("a", "game_info");
					httpParams2.put("deviceid", userStore.getUuid());
					httpParams2.put("logintoken", userStore.readLoginToken());
					httpParams2.put("gameid", "" + pickObservableGame.s_Game.s_GameID);
					HttpRequestTask hsr2 = new HttpRequestTask(context, ConStantUrl.getInstance(context).getHostUrl(), httpParams2, true, new GameDetailCallback(ObserveListCallback.this, pickObservableGame));
					hsr2.execute();
				}
			}else
			{
				// With an empty or missing games array the listener is not called, unlike the
				// null-pick case; only the UI task runs.
				Logger2.log("没有可旁观的游戏。。。。");
				((Activity)context).runOnUiThread(new ObserverListEmptyTask(ObserveListCallback.this));
			}
		}	
	}
	
	@Override
	public void onObserveGameResult(GlsObserveGameResult mGlsObserveGameResult)
	{
		//观察有效房间,修改连接房间状态
		if(null != mGlsObserveGameResult)
		{
			if(mGlsObserveGameResult.s_Code == 0)
			{
				// Success with no server info does nothing.
				if(null != mGlsObserveGameResult.s_ObserveGsInfo)
				{
					// The shared static connection state is written before the broadcast or
					// activity start, so whatever reacts to them sees the new server.
					AppUtils2.currentGameId = mGlsObserveGameResult.s_ObserveGsInfo.s_GSID;
					//进入房间
					GameConnectionManager.userIndex=AppUtils2.currentGameId;
					GameConnectionManager.connectDescription.GsServerAddr = mGlsObserveGameResult.s_ObserveGsInfo.s_GSIP;
					GameConnectionManager.connectDescription.GsServerTcpPort = mGlsObserveGameResult.s_ObserveGsInfo.s_TCPPort;
					GameConnectionManager.connectDescription.GsServerUdpPort = mGlsObserveGameResult.s_ObserveGsInfo.s_UDPPort;
					GameConnectionManager.connectDescription.PlayerRole = Player_Role.Observer;
					if(useBroadcast)
					{
						Intent intent = new Intent("cn.tellanor.change.observer");
						context.sendBroadcast(intent);
					}else
					{
						Intent intent = new Intent(context,GameActivity.class);
						// room_id carries the same server id just stored in
						// AppUtils2.currentGameId.
						intent.putExtra("room_id", AppUtils2.currentGameId);
						context.startActivity(intent);
					}
				}
			}else
			{
				// The failure is logged with its reason and code, then handed to
				// JoinObserverErrorTask on the UI thread.
				Logger2.log(mGlsObserveGameResult.s_Reason+"errorCode:"+mGlsObserveGameResult.s_Code);
				((Activity)context).runOnUiThread(new JoinObserverErrorTask(ObserveListCallback.this, mGlsObserveGameResult));
			}
		}
	}
}
