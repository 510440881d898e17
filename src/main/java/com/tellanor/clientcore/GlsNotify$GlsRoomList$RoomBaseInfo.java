package com.tellanor.clientcore;

/* 房间基本信息 */
	public final class GlsNotify$GlsRoomList$RoomBaseInfo
	{
		/* 房间名字 */
		public String s_RoomName = null;

		/* 房间是否需要密码 true 需要 false 不需要 */
		public boolean s_NeedPasswd = false;

		/* 已运行时间 */
		public int s_ElapsedTime = -1;

		/* 累计访问次数 */
		public int s_AccessTimes = -1;

		/* 是否开启VR */
		public boolean s_VRMode = false;

		@Override
		public String toString() {
			return "RoomBaseInfo [s_RoomName=" + s_RoomName + ", s_NeedPasswd=" + s_NeedPasswd + ", s_ElapsedTime="
					+ s_ElapsedTime + ", s_AccessTimes=" + s_AccessTimes + ", s_VRMode=" + s_VRMode + "]";
		}
	}
