package com.tellanor.clientcore;

import java.util.Arrays;

public final class GlsNotify$GlsRoomList$Room
	{
		/* ID */
		public int s_RoomID = -1;

		public GlsNotify$GlsRoomList$RoomGame s_RoomGame = null;

		public GlsNotify$GlsRoomList$RoomRegion s_RoomRegion = null;

		public GlsNotify$GlsRoomList$RoomUser[] s_Users = null;

		public GlsNotify$GlsRoomList$RoomBaseInfo s_RoomBaseInfo = null;

		@Override
		public String toString() {
			return "Room [s_RoomID=" + s_RoomID + ", s_RoomGame=" + s_RoomGame + ", s_RoomRegion=" + s_RoomRegion
					+ ", s_Users=" + Arrays.toString(s_Users) + ", s_RoomBaseInfo=" + s_RoomBaseInfo + "]";
		}
		
	}
