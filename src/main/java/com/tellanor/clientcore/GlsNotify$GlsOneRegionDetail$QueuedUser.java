package com.tellanor.clientcore;

	/**
	 * 排队用户信息类定义
	 *
	 */
public final class GlsNotify$GlsOneRegionDetail$QueuedUser
	{
		public int                            s_Position = -1;   				/*用户排队位置序列号*/
		public int                            s_AccountID = -1;   				/*用户账号ID*/
		public String                         s_NickName = null;      			/*用户账号昵称*/
		public String                         s_Avatar = null;     				/*用户账号头像*/
		public int                            s_Level = -1;      				/*用户当前等级*/
		public int                            s_VIPLevel = -1;   				/*用户当前VIP等级*/
		public int                            s_SVIPLevel = -1;   				/*用户当前SVIP等级*/
		public int                            s_QueuedGameID = -1;    			/*排队游戏ID*/
		public String                         s_QueuedGameName = null;    		/*排队游戏名字*/
		public String                         s_QueuedGamePic = null;   		/*排队游戏图片*/
		public boolean                        s_Allocated = false;   			/*排队用户是否已被分配*/
		public Common$Game_Mode               s_GameMode = null;   	            /*游戏模式*/
		
		@Override
		public String toString() {
			return "QueuedUser [s_Position=" + s_Position + ", s_AccountID=" + s_AccountID + ", s_NickName="
					+ s_NickName + ", s_Avatar=" + s_Avatar + ", s_Level=" + s_Level + ", s_VIPLevel=" + s_VIPLevel
					+ ", s_SVIPLevel=" + s_SVIPLevel + ", s_QueuedGameID=" + s_QueuedGameID + ", s_QueuedGameName="
					+ s_QueuedGameName + ", s_QueuedGamePic=" + s_QueuedGamePic + ", s_Allocated=" + s_Allocated
					+ ", s_GameMode=" + s_GameMode + "]";
		}
		
		
	};
