package com.tellanor.clientcore;

public final class GlsNotify$GlsRoomInfo
{
	public int s_Code = -1;
	public String s_Reason = null;

	public int s_RoomID = -1;
	public String s_RoomPasswd = null;

	public GlsNotify$GlsRoomList$Room s_RoomInfo = null;

	@Override
	public String toString() {
		return "GlsRoomInfo [s_Code=" + s_Code + ", s_Reason=" + s_Reason + ", s_RoomID=" + s_RoomID
				+ ", s_RoomPasswd=" + s_RoomPasswd + ", s_RoomInfo=" + s_RoomInfo + "]";
	}
	
}
