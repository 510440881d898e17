package com.tellanor.clientcore;

public final class GlsNotify$GlsRoomList$RoomRegion
	{
		public int s_RegionID = -1;

		public String s_RegionName = null;

		@Override
		public String toString() {
			return "RoomRegion [s_RegionID=" + s_RegionID + ", s_RegionName=" + s_RegionName + "]";
		}

	}
