package com.tellanor.clientcore;

import java.io.Serializable;

import android.view.Surface;

/*
 * 游戏服务器接口
 */
public class GsConnect
{
	static
	{
		System.loadLibrary("ClientCore");
	}
	
	public native Common.ResultMessage Start(GsConnect.Description description, GsNotify notify, int userIndex);
	
	public native void Stop(boolean forceExit);
	
	public native int InsertCoin(int userIndex, int coin);
	
	public native int Kick(int accountId);
	
	public native int ChangePos(int position);
	
	public native void SwitchAVC(boolean disableAvc, boolean useAvc, boolean recreateSurface);
	
	public native void SendNullEvent();
	
	public native void SendGamePadEvent(byte index, InputDev.Xinput inputState);
	
	public native void SendKeyEvent(int key, InputDev.Action action);
	
	public native void SendMouseClick(int x, int y, InputDev.Mouse button, InputDev.Action action);
	
	public native void SendMousePos(int x, int y);
	
	public native void SendStringInput(String text);
	
	public native void ResetVideoBitrate(int bitrate);
	
	public native void ResetAudioDecodeType(Common.AudioDecodeType decodeType);
	
	public native void ResetAudioPlayType(Common.AudioPlayType playType);
	
	public native void ResetVideoDecodeType(Common.VideoDecodeType decodeType, Surface surface, int ffmpegThreadCount, String packageName);
	
	public native void ResetVideoRenderType(Common.VideoRenderType renderType, Surface surface);

	/*
	 * 客户端连接游戏服务器时的描述
	 */
	public final static class Description implements Serializable
	{
		private static final long serialVersionUID = 3094538447562283475L;
		public String GsServerAddr = null;
		public int GsServerTcpPort = -1;
		public int GsServerUdpPort = -1;
		public int GsmID = -1;
		public String GsmToken = null;
		public String OpToken = null;
		public int AccountID = -1;
		public String NickName = null;
		public String DeviceUUID = null;
		public String LoginToken = null;
		public Common.ClientType Client_Type = null;
		public int ClientVersion = -1;
		public int GameID = -1;
		public int GamepackID = -1;
		public Common.Game_Mode GameMode = null;
		public Common.Game_Payment Payment = null;
		public Common.Input_Device InputDevice = null;
		public Common.Player_Role PlayerRole = null;
		public int SaveID = -1;
		public int SerialID = -1;
		public int VideoWidth = -1;
		public int VideoHeight = -1;
		public int VideoFps = -1;
		public int VideoBitrate = -1;
	
		public String toString()
		{
			return "Description [GsServerAddr=" + GsServerAddr + ", GsServerTcpPort=" + GsServerTcpPort +
					", GsServerUdpPort=" + GsServerUdpPort + ", GsmID=" + GsmID + ", GsmToken=" + GsmToken +
					", OpToken=" + OpToken + ", AccountID=" + AccountID + ", NickName=" + NickName +
					", DeviceUUID=" + DeviceUUID + ", LoginToken=" + LoginToken + ", Client_Type=" + Client_Type +
					", ClientVersion=" + ClientVersion + ", GameID=" + GameID + ", GamepackID=" + GamepackID +
					", GameMode=" + GameMode + ", Payment=" + Payment + ", InputDevice=" + InputDevice +
					", PlayerRole=" + PlayerRole + ", SaveID=" + SaveID + ", SerialID=" + SerialID +
					", VideoWidth=" + VideoWidth + ", VideoHeight=" + VideoHeight + ", VideoFps=" + VideoFps +
					", VideoBitrate=" + VideoBitrate + "]";
		}
	}
}
