package com.tellanor.clientcore;

public final class GlsNotify$GlsRoomList$RoomUser
	{
		public int s_Index = -1;

		/*
		 * 用户 account id
		 */
		public int s_AccountID = -1;

		/*
		 * 用户名字
		 */
		public String s_NickName = null;

		/*
		 * 用户等级
		 */
		public int s_Level = -1;

		/*
		 * 用户VIP等级
		 */
		public int s_VIPLevel = -1;

		/*
		 * 用户SVIP等级
		 */
		public int s_SVIPLevel = -1;

		/*
		 * 用户头像
		 */
		public String s_Avatar = null;

		@Override
		public String toString() {
			return "RoomUser [s_Index=" + s_Index + ", s_AccountID=" + s_AccountID + ", s_NickName=" + s_NickName
					+ ", s_Level=" + s_Level + ", s_VIPLevel=" + s_VIPLevel + ", s_SVIPLevel=" + s_SVIPLevel
					+ ", s_Avatar=" + s_Avatar + "]";
		}
		
	}
