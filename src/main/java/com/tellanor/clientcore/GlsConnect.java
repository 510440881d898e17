package com.tellanor.clientcore;

/*
 * 网关接口
 */
public class GlsConnect
{
	static
	{
		System.loadLibrary("ClientCore");
	}
	
	public native int Start(GlsConnect$Description description, GlsNotify notify, int timeout);
	
	public native void Stop();
	
	public native int QueryObservableGameList(int regionId, int startId, int maxCount);
	
	public native int RequestAllRegionStatus();
	
	public native int RequestRegionDetail(int regionId);
	
	public native int RequestObserveGame(int observeType, int lobbyId);
	
	public native int RequestRoomList(int type, int lobbyId, boolean byPassword);
	
	public native int QueryRoomInfo(int roomId);
	
	public native int JoinQueue(int[] gameIds, int clientType, int rateId, Common$Game_Mode modeType, 
								Common$Game_Payment payType, int playerCount, int intelligentLevel,
								boolean bObserverEnabled, String applyId, String streamServerPassword);
	
	public native int LeaveQueue(int[] gameIds);
	
	public native int JoinRoom(int gameId, int asType, String password);
	
	public native int ChangeRoomName(int gameId, String roomName);
	
	public native int ChangeRoomPasswd(int gameId, String password);
	
	public native int TellResult(int accountId, int gsId, GlsConnect$ConnectGSResult result, int timeTaken);
	
	public native int Chat(int account, boolean bInRoom, String content);
	
	public native int NotifyRunningGame();
	
	public native int RequestRunningGame();
}
