package com.tellanor.clientcore;

/**
 * 房间信息类
 *
 */
public final class GlsNotify$GlsJoinRoomResult$RoomInfo
{
	public int 	 		 s_RoomID = -1;
	public int 	 		 s_RegionID = -1;
	public int  		 s_GsID = -1;
	public String 		 s_GsIP = null;
	public int 	 		 s_GsTCP = -1;
	public int 	 		 s_GsUDP = -1;
	public String 		 s_GsmToken = null;
	public int 	 		 s_GameID = -1;
	@Override
	public String toString() {
		return "RoomInfo [s_RoomID=" + s_RoomID + ", s_RegionID=" + s_RegionID + ", s_GsID=" + s_GsID
				+ ", s_GsIP=" + s_GsIP + ", s_GsTCP=" + s_GsTCP + ", s_GsUDP=" + s_GsUDP + ", s_GsmToken="
				+ s_GsmToken + ", s_GameID=" + s_GameID + "]";
	}
	
}
