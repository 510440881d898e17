package com.tellanor.clientcore;

import java.util.Arrays;

public final class GlsNotify$GlsRoomList
{
	public int s_Code = -1;

	public String s_Reason = null;

	public GlsNotify$GlsRoomList$Room[] s_Rooms = null;

	@Override
	public String toString() {
		return "RoomList [s_Code=" + s_Code + ", s_Reason=" + s_Reason + ", s_Rooms=" + Arrays.toString(s_Rooms)
				+ "]";
	}
	
}
