/*
 * Declares the Java side of a native gateway client; every request method is native, and the
 * static block loads the ClientCore library before any of them can be bound. Start takes a
 * Description with the gateway address, account and login data, a GlsNotify and a timeout. The
 * other requests take plain ids, strings or the enums from Common and return an int.
 */
package com.tellanor.clientcore;

import java.io.Serializable;

/*
 * 网关接口
 */
public class GlsConnect
{
	static
	{
		// Runs once, when the class is first initialised. If the library cannot be found,
		// loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
		System.loadLibrary("ClientCore");
	}
	
	public native int Start(GlsConnect.Description description, GlsNotify notify, int timeout);
	
	public native void Stop();
	
	public native int QueryObservableGameList(int regionId, int startId, int maxCount);
	
	public native int RequestAllRegionStatus();
	
	public native int RequestRegionDetail(int regionId);
	
	public native int RequestObserveGame(int observeType, int lobbyId);
	
	public native int RequestRoomList(int type, int lobbyId, boolean byPassword);
	
	public native int QueryRoomInfo(int roomId);
	
	/**
	 * Mode and payment go as enum objects, but the client type goes as a plain int, for example
	 * ClientType.MOBILE_ANDROID_PHONE.value, which is 203.
	 */
	public native int JoinQueue(int[] gameIds, int clientType, int rateId, Common.Game_Mode modeType, 
								Common.Game_Payment payType, int playerCount, int intelligentLevel,
								boolean bObserverEnabled, String applyId, String streamServerPassword);
	
	public native int LeaveQueue(int[] gameIds);
	
	public native int JoinRoom(int gameId, int asType, String password);
	
	public native int ChangeRoomName(int gameId, String roomName);
	
	public native int ChangeRoomPasswd(int gameId, String password);
	
	/**
	 * The result goes as a ConnectGSResult, whose value 0, 1 or 2 stands for success, abort or
	 * failure.
	 */
	public native int TellResult(int accountId, int gsId, GlsConnect.ConnectGSResult result, int timeTaken);
	
	public native int Chat(int account, boolean bInRoom, String content);
	
	public native int NotifyRunningGame();
	
	public native int RequestRunningGame();

	/*
	 * 客户端向网关发送请求时的描述
	 */
	public final static class Description implements Serializable
	{
		/**
		 * A fixed id lets Java serialization match saved Descriptions to this class without
		 * computing an id from the class layout.
		 */
		private static final long serialVersionUID = -570775885524422941L;
		public String GlsAddress = null;
		/**
		 * In these fields, -1 in an int and null in a String mean the value has not been set.
		 */
		public int GlsPort = -1;
		public int AccountID = -1;
		public String NickName = null;
		public String DeviceUUID = null;
		public String LoginToken = null;
		public int ClientVersion = -1;
	
		public String toString()
		{
			return "Description [GlsAddress=" + GlsAddress + ", GlsPort=" + GlsPort +
					", AccountID=" + AccountID + ", NickName=" + NickName + ", DeviceUUID=" + DeviceUUID + 
					", LoginToken=" + LoginToken + ", ClientVersion=" + ClientVersion + "]";
		}
	}

	/*
	 * 客户端连接云平台的结果
	 */
	public enum ConnectGSResult
	{
		CGR_SUCCESS(0),
		CGR_ABORT(1),
		CGR_FAILURE(2);
	
		public final int value;
	
		private ConnectGSResult(int value)
		{
			this.value = value;
		}
	}
}
