package com.tellanor.clientcore;

public final class GlsNotify$GlsRoomList$RoomGame
	{
		public int s_GameID = -1;

		public String s_GameName = null;

		public String s_GamePic = null;

		public int s_Level = -1;

		public int s_VIPLevel = -1;

		public int s_SVIPLevel = -1;

		/* 最大玩家上限 */
		public int s_MaxUsers = -1;

		/* 游戏类别 */
		public int s_Category = -1;

		@Override
		public String toString() {
			return "RoomGame [s_GameID=" + s_GameID + ", s_GameName=" + s_GameName + ", s_GamePic=" + s_GamePic
					+ ", s_Level=" + s_Level + ", s_VIPLevel=" + s_VIPLevel + ", s_SVIPLevel=" + s_SVIPLevel
					+ ", s_MaxUsers=" + s_MaxUsers + ", s_Category=" + s_Category + "]";
		}
		
	}
