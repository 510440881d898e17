package com.tellanor.clientcore;

import java.util.Arrays;

/**
 * 可参观游戏列表定义
 *
 */	
public final class GlsNotify$GlsObservableGameList$ObservableGame
{
	public int				    			s_GSID = -1;			/*游戏服务GSID*/
	public GlsNotify$GlsRoomList$RoomGame          			    s_Game = null;			/*游戏信息，采用RoomGame进行包装*/
	public GlsNotify$GlsRoomList$RoomRegion       			    s_Region = null;		/*游戏所在大区信息，采用RoomRegion*/
	public GlsNotify$GlsRoomList$RoomUser[]   				    s_Players = null;		/*参与游戏对战系统用户列表，采用RoomUser*/
	public GlsNotify$GlsRoomList$RoomUser[]   				    s_Observers = null;		/*观察游戏系统用户列表，采用RoomUser*/
	public int                 	            s_ElapsedTime = -1;		/*游戏运行时间*/
	public    Common$Game_Mode              s_GameMode = null;		/*游戏模式*/
	public    Common$Input_Device           s_InputDevice = null;		/*操作设备*/	
	public int                     	        s_MaxObservers = -1;	/*最大观察者数*/
	public GlsNotify$GlsObservableGameList$GameSave                 	    s_GameSave = null;		/*存档状态信息*/
	
	
	@Override
	public String toString() {
		return "ObservableGame [s_GSID=" + s_GSID + ", s_Game=" + s_Game + ", s_Region=" + s_Region
				+ ", s_Players=" + Arrays.toString(s_Players) + ", s_Observers=" + Arrays.toString(s_Observers)
				+ ", s_ElapsedTime=" + s_ElapsedTime + ", s_GameMode=" + s_GameMode + ", s_InputDevice="
				+ s_InputDevice + ", s_MaxObservers=" + s_MaxObservers + ", s_GameSave=" + s_GameSave + "]";
	}
};
