/*
 * Defines the callback contract through which client-side network events reach the application,
 * together with the plain data classes that carry each event's payload. An implementer receives
 * OnPostMessage with a MSG_DATA_TYPE value and an Object, then casts the Object to the class that
 * matches that type, as the Javadoc example does for RESPONSE_REGIONDETAIL and NOTIFY_INFORMATION.
 * Every payload class is a final holder of public mutable fields that start at -1, null or false
 * until filled. Several nested types are shared between payloads, so a change to one of them
 * changes every message that embeds it. Each class overrides toString to print all its fields,
 * with arrays printed through Arrays.toString.
 */
package com.tellanor.clientcore;

import java.util.Arrays;
import java.io.Serializable;

/**
 * Any class that wants these events implements this single method; nothing here checks that the
 * payload object actually matches the type value, so a wrong cast fails only at runtime in the
 * implementer.
 */
public interface GlsNotify
{
	/**
	 * 消息通知函数接口定义
	 * @param: MSG_DATA_TYPE  传递消息类型
	 * @param: Object         不同类型对应的消息结构类
	 * @return: none
	 * Example:
	 * <pre>
	 * case RESPONSE_REGIONDETAIL:
	 * {
	 * 	GlsNotify.GlsOneRegionDetail oneRegionDetail = (GlsNotify.GlsOneRegionDetail)msgData;
	 *  ...
	 * }
	 * break;
	 * 
	 * case NOTIFY_INFORMATION:
	 * {
	 * 	GlsNotify.Gls_Notify gls_notify = (GlsNotify.Gls_Notify)msgData;
	 * 	...
	 * }
	 * break;
	 * 
	 * case IO_DISCONNECT:
	 * {
	 *  ...
	 * }
	 * break;
	 * </pre>
	 */
	public void OnPostMessage(GlsNotify.MSG_DATA_TYPE type, Object msgData);

	/**
	* 查询可参观游戏的游戏大区列表结果返回类定义
	*
	*/	
	public final static class GlsAllRegionStatus
	{
		/**
		 * Holds one GlsRegionStatus per region; null means no list was set, which is distinct from
		 * an empty array of length 0.
		 */
		public GlsNotify.GlsRegionStatus[]  s_RegionStatus = null;							/*大区状态列表*/
		@Override
		public String toString() {
			// Arrays.toString prints "null" for a null array and otherwise calls each element's
			// toString, so a two-region list prints as "[GlsRegionStatus [...], GlsRegionStatus
			// [...]]".
			return "GlsAllRegionStatus [s_RegionStatus=" + Arrays.toString(s_RegionStatus) + "]";
		}
	}

	/**
	* 
	* 加入排队中被踢通知
	*
	*/
	public final static class GlsQueueKicked
	{
		/**
		 * The -1 default lets a reader tell an unset code from any value the sender assigned; the
		 * code values themselves are not interpreted in this class.
		 */
		public int  				s_Code = -1;			/*返回结果代码*/
		public String  				s_Reason = null;		/*返回结果原因，由服务器决定，客户端只做展示*/	
		@Override
		public String toString() {
			return "GlsQueueKicked [s_Code=" + s_Code + ", s_Reason=" + s_Reason + "]";
		}
	}

	/**
	 * 用户加入的排队信息类定义
	 *
	 */
	public final static class GlsUserQueueInfo
	{
	
		/**
		 * One entry per region queue the user is in; null when not filled, and the printed form
		 * becomes "s_QueueInfos=null".
		 */
		public GlsNotify.GlsUserQueueInfo.QueueInfo[]   s_QueueInfos = null;		/*用户排队信息列表*/ 

		/**
		 * Describes the game the user last queued for; it stays null unless the sender fills it.
		 */
		public GlsNotify.GlsUserQueueInfo.QueueGameInfo  s_LastQueueGameInfo = null;
	

		@Override
		public String toString() {
			return "GlsUserQueueInfo [s_QueueInfos=" + Arrays.toString(s_QueueInfos) + ", s_LastQueueGameInfo="
					+ s_LastQueueGameInfo + "]";
		}
	

		/**
		 * 用户排队信息类定义
		 *
		 */
		public final static class QueueInfo
		{	
			/**
			 * Identifies the region this queue entry belongs to; the same field name and -1
			 * default appear in GlsRegionStatus and RoomRegion.
			 */
			public int                             s_RegionID = -1;   				/*大区ID号*/
			public String                          s_RegionName = null;   			/*大区名字*/
			/**
			 * Stays -1 until a position is set, so a caller should treat -1 as unknown rather than
			 * as a place in the queue.
			 */
			public int                             s_Position = -1;     			/*用户所在排队位置*/
			public int                             s_QueueCurrentNum = -1;  		/*大区排队队列总数*/
			public int                             s_QueueVIPNum = -1;  			/*大区排队队列VIP人数*/
			public int                             s_QueueSVIPNum = -1;  			/*大区排队队列SVIP人数*/
			public String                          s_QueueStatus = null;			/*大区当前排队状态*/
			@Override
			public String toString() {
				return "QueueInfo [s_RegionID=" + s_RegionID + ", s_RegionName=" + s_RegionName + ", s_Position="
						+ s_Position + ", s_QueueCurrentNum=" + s_QueueCurrentNum + ", s_QueueVIPNum=" + s_QueueVIPNum
						+ ", s_QueueSVIPNum=" + s_QueueSVIPNum + ", s_QueueStatus=" + s_QueueStatus + "]";
			}
		}

		/**
		 * 本次排队游戏信息类定义
		 *
		 */
		public final static class QueueGameInfo
		{
			/**
			 * An int array of region IDs rather than region objects; toString prints it through
			 * Arrays.toString, for example "[3, 5]".
			 */
			public int[] s_Regions = null;			/*游戏大区列表*/
			public int 	 s_GameID = -1;				/*游戏ID*/
			public String 		s_GameName = null;	/*游戏名字*/
			/**
			 * Left null until assigned, so toString prints "s_GameMode=null" when the mode was not
			 * provided.
			 */
			public    Common.Game_Mode    s_GameMode = null;
			public    Common.Game_Payment s_Payment = null;			/*计费结果*/
			/**
			 * The save point ID and the save serial ID default to -1 independently, so either one
			 * can be set without the other.
			 */
			public int 	   s_SaveID = -1;			/*存档点ID*/
			public int 	   s_SerialID = -1;			/*存档SerialID*/
			public boolean s_VRMode = false;
			@Override
			public String toString() {
				return "QueueGameInfo [s_Regions=" + Arrays.toString(s_Regions) + ", s_GameID=" + s_GameID
						+ ", s_GameName=" + s_GameName + ", s_GameMode=" + s_GameMode + ", s_Payment=" + s_Payment
						+ ", s_SaveID=" + s_SaveID + ", s_SerialID=" + s_SerialID + ", s_VRMode=" + s_VRMode + "]";
			}
	
		}
	}

	/**
	 * 查询正在游戏返回结果
	 *
	 */
	public final static class GlsRunningGames
	{
		/**
		 * Result code and reason follow the same -1 and null defaults used by the other result
		 * classes in this interface.
		 */
		public int  			s_Code = -1;	
		public String  			s_Reason = null;

		public int              s_RoomID = -1;
		/**
		 * Holds the same GlsConnectGSInfo class that implements Serializable, so this connection
		 * data has a fixed serialized form.
		 */
		public GlsNotify.GlsConnectGSInfo s_GlsConnectGSInfo = null;                        	/*游戏服务器信息，采用GlsConnectGSInfo进行包装*/
	
	
		/**
		 * Reuses ObservableGame and ObserveGsInfo from the observe-related payloads, so any field
		 * added to those nested classes also appears in this result.
		 */
		public  GlsNotify.GlsObservableGameList.ObservableGame s_ObservableGame = null;
		public  GlsNotify.GlsObserveGameResult.ObserveGsInfo   s_ObserveGsInfo = null;
		public  boolean    s_NotifyAll = false;
		@Override
		public String toString() {
			return "GlsRunningGames [s_Code=" + s_Code + ", s_Reason=" + s_Reason + ", s_RoomID=" + s_RoomID
					+ ", s_GlsConnectGSInfo=" + s_GlsConnectGSInfo + ", s_ObservableGame=" + s_ObservableGame
					+ ", s_ObserveGsInfo=" + s_ObserveGsInfo + ", s_NotifyAll=" + s_NotifyAll + "]";
		}
	
	}

	/**
	 * Pairs a result code and reason with a room ID, a room password and a full GlsRoomList.Room,
	 * reusing the room layout of the room list.
	 */
	public final static class GlsRoomInfo
	{
		public int s_Code = -1;
		public String s_Reason = null;

		public int s_RoomID = -1;
		public String s_RoomPasswd = null;

		public GlsNotify.GlsRoomList.Room s_RoomInfo = null;

		@Override
		public String toString() {
			// The password field is written into the string as is, together with the nested Room's
			// full text.
			return "GlsRoomInfo [s_Code=" + s_Code + ", s_Reason=" + s_Reason + ", s_RoomID=" + s_RoomID
					+ ", s_RoomPasswd=" + s_RoomPasswd + ", s_RoomInfo=" + s_RoomInfo + "]";
		}
	
	}

	/**
	 * 加入房间返回结果类
	 *
	 */
	public final static class GlsJoinRoomResult
	{
		public int  		 s_Code = -1;		/*返回结果代码*/
		public String        s_Reason = null;	/*返回结果原因，完全由服务器决定，客户端只做展示*/
	
		/**
		 * 房间信息
		 */
		public GlsNotify.GlsJoinRoomResult.RoomInfo      s_RoomInfo = null;
	
		@Override
		public String toString() {
			// The printed prefix is "JoinRoomResult", not the class name GlsJoinRoomResult, which
			// matters when searching log output.
			return "JoinRoomResult [s_Code=" + s_Code + ", s_Reason=" + s_Reason + ", s_RoomInfo=" + s_RoomInfo + "]";
		}

		/**
		 * 房间信息类
		 *
		 */
		public final static class RoomInfo
		{
			/**
			 * Carries the server endpoint for the joined room: server ID, IP string, and separate
			 * TCP and UDP ports that each default to -1.
			 */
			public int 	 		 s_RoomID = -1;
			public int 	 		 s_RegionID = -1;
			public int  		 s_GsID = -1;
			public String 		 s_GsIP = null;
			public int 	 		 s_GsTCP = -1;
			public int 	 		 s_GsUDP = -1;
			/**
			 * Kept as a plain string and printed in full by toString.
			 */
			public String 		 s_GsmToken = null;
			public int 	 		 s_GameID = -1;
			@Override
			public String toString() {
				return "RoomInfo [s_RoomID=" + s_RoomID + ", s_RegionID=" + s_RegionID + ", s_GsID=" + s_GsID
						+ ", s_GsIP=" + s_GsIP + ", s_GsTCP=" + s_GsTCP + ", s_GsUDP=" + s_GsUDP + ", s_GsmToken="
						+ s_GsmToken + ", s_GameID=" + s_GameID + "]";
			}
	
		}
	}

	/**
	 * Callback message type
	 *
	 */
	public enum MSG_DATA_TYPE
	{
		/**
		 * Tells OnPostMessage implementers which payload class msgData holds; constants are
		 * matched by name in a switch, so their order here does not affect switch dispatch.
		 */
		IO_DISCONNECT,									/*IO事件连接断开*/
		RESPONSE_ALLREGIONSTATUS,						/*查询大区状态列表返回事件*/
		RESPONSE_REGIONDETAIL,							/*查询大区排队信息返回事件*/
		JOIN_QUEUE_RESULT,								/*加入游戏排队返回事件*/
		LEAVE_QUEUE_RESULT,								/*退出游戏排队返回事件*/
		NOTIFY_CONNECT_GS,								/*加入游戏排队通知连接游戏服务器事件*/
		NOTIFY_INFORMATION,								/*系统通知事件*/
		NOTIFY_KICKED,									/*被踢掉线通知事件*/
		NOTIFY_USER_QUEUE_CHANGED,						/*用户排队位置改修*/
		RESPONSE_ROOM_INFORMATION,						/*展示房间信息返回事件*/
		JOIN_ROOM_RESULT,								/*加入新房间返回事件*/
		CHANGE_ROOM_NAME_RESULT,						/*修改房间名字返回事件*/
		CHANGE_ROOM_PASSWD_RESULT,						/*修改房间密码返回事件*/
		QUERY_ROOM_INFO_RESULT,							/*查询房间详细信息返回事件*/
		CHAT_MESSAGE,									/*房间聊天通知事件*/
		QUERY_OBSERVE_GAMELIST_RESULT,					/*查询可参观列表返回事件*/
		REQUEST_OBSERVE_GAME_RESULT,					/*请求参观游戏返回事件*/
		QUERY_RUNNING_GAME_RESULT,						/*查询正在游戏返回事件*/
	};

	/**
	 * Result code and reason plus the server endpoint to observe; the endpoint stays null unless
	 * the sender assigns it.
	 */
	public final static class GlsObserveGameResult
	{
		public int  s_Code = -1;
		public String s_Reason = null;
		public GlsNotify.GlsObserveGameResult.ObserveGsInfo  s_ObserveGsInfo = null;
	

		@Override
		public String toString() {
			return "GlsObserveGameResult [s_Code=" + s_Code + ", s_Reason=" + s_Reason + ", s_ObserveGsInfo="
					+ s_ObserveGsInfo + "]";
		}
	

		/**
		 * Gives only the server ID, IP and the two ports; GlsRunningGames embeds this same class
		 * in its s_ObserveGsInfo field.
		 */
		public final static class ObserveGsInfo
		{
			public int      s_GSID = -1;			/*游戏服务GSID*/	
			public String   s_GSIP = null;          /*游戏服务器IP地址*/
			public int  	s_TCPPort = -1;         /*游戏服务器TCP端口*/
			public int      s_UDPPort = -1;         /*游戏服务器UDP端口*/
			@Override
			public String toString() {
				return "ObserveGsInfo [s_GSID=" + s_GSID + ", s_GSIP=" + s_GSIP + ", s_TCPPort=" + s_TCPPort
						+ ", s_UDPPort=" + s_UDPPort + "]";
			}
	
		}
	}

	/**
	 * 查询可参观游戏的游戏大区详细信息列表结果返回类
	 *
	 */
	public final static class GlsOneRegionDetail
	{
		/**
		 * The payload cast from msgData for RESPONSE_REGIONDETAIL in the Javadoc example of
		 * OnPostMessage.
		 */
		public int                 		  		    s_Code = -1;								/*返回结果代码*/
		public String                      		    s_Desc = null;								/*返回结果描述，该描述完全由Gls服务器端决定，客户端只做展示*/
		public GlsNotify.GlsRegionStatus                  	s_RegionStatus = null;						/*大区当前状态信息*/
		/**
		 * Entries are QueuedUser objects; the array can be null, which toString prints as "null"
		 * through Arrays.toString.
		 */
		public GlsNotify.GlsOneRegionDetail.QueuedUser[]                  		s_TopUsers = null;							/*排队用户列表*/
		/**
		 * Plain strings with no link to a game ID, unlike QueuedUser, which carries both
		 * s_QueuedGameID and s_QueuedGameName.
		 */
		public String[]                	  			s_TopGames = null;							/*前N位用户统计游戏*/
		@Override
		public String toString() {
			return "GlsOneRegionDetail [s_Code=" + s_Code + ", s_Desc=" + s_Desc + ", s_RegionStatus=" + s_RegionStatus
					+ ", s_TopUsers=" + Arrays.toString(s_TopUsers) + ", s_TopGames=" + Arrays.toString(s_TopGames)
					+ "]";
		}
	

			/**
			 * 排队用户信息类定义
			 *
			 */
		public final static class QueuedUser
			{
				/**
				 * Defaults to -1, so an entry that was never given a position is distinguishable
				 * from any assigned slot.
				 */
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
				/**
				 * Defaults to false, so an unset value reads the same as "not allocated".
				 */
				public boolean                        s_Allocated = false;   			/*排队用户是否已被分配*/
				public Common.Game_Mode               s_GameMode = null;   	            /*游戏模式*/
		
				@Override
				public String toString() {
					return "QueuedUser [s_Position=" + s_Position + ", s_AccountID=" + s_AccountID + ", s_NickName="
							+ s_NickName + ", s_Avatar=" + s_Avatar + ", s_Level=" + s_Level + ", s_VIPLevel=" + s_VIPLevel
							+ ", s_SVIPLevel=" + s_SVIPLevel + ", s_QueuedGameID=" + s_QueuedGameID + ", s_QueuedGameName="
							+ s_QueuedGameName + ", s_QueuedGamePic=" + s_QueuedGamePic + ", s_Allocated=" + s_Allocated
							+ ", s_GameMode=" + s_GameMode + "]";
				}
		
		
			};
	};

	/**
	 * 大区状态信息类定义
	 *
	 */
	public final static class GlsRegionStatus 
	{
		/**
		 * Embedded both in the GlsAllRegionStatus array and as the single s_RegionStatus of
		 * GlsOneRegionDetail, so it is shared by both region queries.
		 */
		public int                             s_RegionID = -1;   					/*大区ID号*/
		public String                          s_RegionName = null;   					/*大区名字*/
		/**
		 * The load fields all default to -1 and carry no unit in this class; treat -1 as not
		 * reported.
		 */
		public int                             s_Load = -1;  							/*大区目前负载量*/
		public int                             s_QueueMaxSize = -1;   					/*大区排队队列最大值*/
		public int                             s_QueueCurrentNum = -1;  				/*大区当前排队队列人数*/
		public int                             s_QueueVIPNum = -1;  					/*大区当前VIP排队人数*/
		public int                             s_QueueSVIPNum = -1;  					/*大区当前SVIP排队人数*/
		public int                             s_CPULoad = -1;  						/*大区机器CPU负载*/
		public int                             s_GPULoad = -1;  						/*大区机器GPU负载*/
		@Override
		public String toString() {
			return "GlsRegionStatus [s_RegionID=" + s_RegionID + ", s_RegionName=" + s_RegionName + ", s_Load="
					+ s_Load + ", s_QueueMaxSize=" + s_QueueMaxSize + ", s_QueueCurrentNum=" + s_QueueCurrentNum
					+ ", s_QueueVIPNum=" + s_QueueVIPNum + ", s_QueueSVIPNum=" + s_QueueSVIPNum + ", s_CPULoad="
					+ s_CPULoad + ", s_GPULoad=" + s_GPULoad + "]";
		}
	
	};

	/*	聊天信息 */
	public final static class GlsChat {
		/*	房间 ID */
		public int 		s_RoomID = -1;
		/*	聊天人的 account id */
		public int 		s_AccountID = -1;
		/**
		 * A boolean default of false, so a chat message without this flag set reads as not preset.
		 */
		public boolean  s_Presystem = false;		/* 是否是预设comment */
		public String   s_ChatMsg = null;			/* 聊天内容 */
	
		@Override
		public String toString() {
			return "GlsChat [s_RoomID=" + s_RoomID + ", s_AccountID=" + s_AccountID + ", s_Presystem=" + s_Presystem
					+ ", s_ChatMsg=" + s_ChatMsg + "]";
		}
	}

	/**
	* 正在游玩游戏信息类定义
	*
	*/
	public final static class GlsConnectGSInfo implements Serializable
	{
		/**
		 * A fixed serialVersionUID keeps already-serialized instances readable after edits;
		 * changing it makes Java deserialization reject earlier streams of this class with
		 * InvalidClassException.
		 */
		private static final long serialVersionUID = 4643960376675153803L;
		public int    		s_RegionID = -1;				/*游戏所在大区ID*/
		public int     		s_GSMID = -1;					/*游戏 GSM ID*/
		public String       s_GSMToken = null;				/*游戏 GSM Token*/
		public int	        s_GSID = -1;					/*游戏服务器 ID*/
		public String     	s_GSIP = null;					/*游戏服务器IP地址*/
		public int     		s_GSTCPPort = -1;				/*游戏服务器TCP端口*/
		public int     		s_GSUDPPort = -1; 				/*游戏服务器UDP端口*/
	 	/**
	 	 * A boolean default of false, so an unset flag cannot be told apart from an explicit
	 	 * false.
	 	 */
	 	public boolean    	s_IsLeftOver = false;	    	/*是否为逃生模式*/
		/**
		 * The three wait timeouts default to -1 each and carry no unit in this class; they are
		 * kept separate per user tier.
		 */
		public int     		s_SVIPWaitTimeout = -1;			/*SVIP等待超时值*/
		public int     		s_VIPWaitTimeout = -1;			/*VIP等待超时值*/
		public int     		s_NonVIPWaitTimeout = -1;		/*普通等待超时值*/
	
		public int			s_GameID = -1;					/*游戏ID*/
		public    Common.Game_Mode    s_GameMode = null;
		public	  Common.Game_Payment s_Payment = null;			/*计费结果*/
		public    Common.Input_Device s_InputDevice = null;
		public int 			s_SaveID = -1;					/*存档点ID*/
		public int 			s_SerialID = -1;				/*存档SerialID*/
		public boolean		s_VRMode = false;				/*VR模式*/
		/**
		 * Room password and name travel with the connection data and both appear in toString
		 * output.
		 */
		public String		s_RoomPasswd = null;			/*房间密码*/
		public String		s_RoomName = null;				/*房间名字*/
		@Override
		public String toString() {
			return "GlsConnectGSInfo [s_RegionID=" + s_RegionID + ", s_GSMID=" + s_GSMID + ", s_GSMToken=" + s_GSMToken
					+ ", s_GSID=" + s_GSID + ", s_GSIP=" + s_GSIP + ", s_GSTCPPort=" + s_GSTCPPort + ", s_GSUDPPort="
					+ s_GSUDPPort + ", s_IsLeftOver=" + s_IsLeftOver + ", s_SVIPWaitTimeout=" + s_SVIPWaitTimeout
					+ ", s_VIPWaitTimeout=" + s_VIPWaitTimeout + ", s_NonVIPWaitTimeout=" + s_NonVIPWaitTimeout
					+ ", s_GameID=" + s_GameID + ", s_GameMode=" + s_GameMode + ", s_Payment=" + s_Payment
					+ ", s_InputDevice=" + s_InputDevice + ", s_SaveID=" + s_SaveID + ", s_SerialID=" + s_SerialID
					+ ", s_VRMode=" + s_VRMode + ", s_RoomPasswd=" + s_RoomPasswd + ", s_RoomName=" + s_RoomName + "]";
		}

	}

	/**
	 * 通知类
	 *
	 */
	public final static class Gls_Notify
	{
		/**
		 * The int type defaults to -1; this is the payload cast from msgData for
		 * NOTIFY_INFORMATION in the Javadoc example.
		 */
		public int     s_Type = -1;			/*通知类型*/
		public String  s_Notify = null;		/*通知内容，完全由服务器决定，客户端只做展示*/
		@Override
		public String toString() {
			return "Gls_Notify [s_Type=" + s_Type + ", s_Notify=" + s_Notify + "]";
		}
	}

	/**
	 * A result code and reason plus an array of Room; the nested Room, RoomRegion, RoomUser and
	 * RoomGame types are also reused by GlsRoomInfo and GlsObservableGameList.
	 */
	public final static class GlsRoomList
	{
		public int s_Code = -1;

		public String s_Reason = null;

		public GlsNotify.GlsRoomList.Room[] s_Rooms = null;

		@Override
		public String toString() {
			// The printed prefix is "RoomList", not the class name.
			return "RoomList [s_Code=" + s_Code + ", s_Reason=" + s_Reason + ", s_Rooms=" + Arrays.toString(s_Rooms)
					+ "]";
		}
	

		/**
		 * Used both inside Room and as ObservableGame.s_Region, so the two views of a region print
		 * alike.
		 */
		public final static class RoomRegion
			{
				public int s_RegionID = -1;

				public String s_RegionName = null;

				@Override
				public String toString() {
					return "RoomRegion [s_RegionID=" + s_RegionID + ", s_RegionName=" + s_RegionName + "]";
				}

			}

		/* 房间基本信息 */
			public final static class RoomBaseInfo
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

		/**
		 * Aggregates one room's game, region, users and basic info; each part is a separate object
		 * that may be null independently.
		 */
		public final static class Room
			{
				/* ID */
				public int s_RoomID = -1;

				public GlsNotify.GlsRoomList.RoomGame s_RoomGame = null;

				public GlsNotify.GlsRoomList.RoomRegion s_RoomRegion = null;

				/**
				 * One RoomUser per member; a null array prints as "null" and an empty one as "[]".
				 */
				public GlsNotify.GlsRoomList.RoomUser[] s_Users = null;

				public GlsNotify.GlsRoomList.RoomBaseInfo s_RoomBaseInfo = null;

				@Override
				public String toString() {
					return "Room [s_RoomID=" + s_RoomID + ", s_RoomGame=" + s_RoomGame + ", s_RoomRegion=" + s_RoomRegion
							+ ", s_Users=" + Arrays.toString(s_Users) + ", s_RoomBaseInfo=" + s_RoomBaseInfo + "]";
				}
		
			}

		/**
		 * The same class serves room members and both the players and observers lists of
		 * ObservableGame.
		 */
		public final static class RoomUser
			{
				/**
				 * Defaults to -1; no ordering of users by this index is enforced here.
				 */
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

		/**
		 * Also used as ObservableGame.s_Game, so game details print identically in room lists and
		 * observable-game lists.
		 */
		public final static class RoomGame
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
	}

	/**
	 * A result code and reason plus an array of ObservableGame; GameSave is nested in this class,
	 * not in ObservableGame.
	 */
	public final static class GlsObservableGameList
	{
		public int  						s_Code = -1;				/*返回结果代码*/
		public String						s_Reason = null;			/*服务器返回原因，完全由服务器决定，客户端只做展示*/
		public GlsNotify.GlsObservableGameList.ObservableGame[] 			s_Games = null;				/*可观察游戏，采用ObservableGame进行包装*/


		@Override
		public String toString() {
			return "GlsObservableGameList [s_Code=" + s_Code + ", s_Reason=" + s_Reason + ", s_Games="
					+ Arrays.toString(s_Games) + "]";
		}
	

		/**
		 * 可参观游戏列表定义
		 *
		 */	
		public final static class ObservableGame
		{
			/**
			 * GlsRunningGames also embeds this class as its s_ObservableGame field.
			 */
			public int				    			s_GSID = -1;			/*游戏服务GSID*/
			public GlsNotify.GlsRoomList.RoomGame          			    s_Game = null;			/*游戏信息，采用RoomGame进行包装*/
			public GlsNotify.GlsRoomList.RoomRegion       			    s_Region = null;		/*游戏所在大区信息，采用RoomRegion*/
			public GlsNotify.GlsRoomList.RoomUser[]   				    s_Players = null;		/*参与游戏对战系统用户列表，采用RoomUser*/
			public GlsNotify.GlsRoomList.RoomUser[]   				    s_Observers = null;		/*观察游戏系统用户列表，采用RoomUser*/
			public int                 	            s_ElapsedTime = -1;		/*游戏运行时间*/
			public    Common.Game_Mode              s_GameMode = null;		/*游戏模式*/
			public    Common.Input_Device           s_InputDevice = null;		/*操作设备*/	
			/**
			 * Kept separately from the s_Observers array; nothing here compares the array length
			 * with this limit.
			 */
			public int                     	        s_MaxObservers = -1;	/*最大观察者数*/
			/**
			 * Refers to the GameSave class declared below in GlsObservableGameList, not to a type
			 * inside ObservableGame.
			 */
			public GlsNotify.GlsObservableGameList.GameSave                 	    s_GameSave = null;		/*存档状态信息*/
	
	
			@Override
			public String toString() {
				return "ObservableGame [s_GSID=" + s_GSID + ", s_Game=" + s_Game + ", s_Region=" + s_Region
						+ ", s_Players=" + Arrays.toString(s_Players) + ", s_Observers=" + Arrays.toString(s_Observers)
						+ ", s_ElapsedTime=" + s_ElapsedTime + ", s_GameMode=" + s_GameMode + ", s_InputDevice="
						+ s_InputDevice + ", s_MaxObservers=" + s_MaxObservers + ", s_GameSave=" + s_GameSave + "]";
			}
		};

			/**
			 * 游戏存档类定义
			 *
			 */
		public final static class GameSave
			{
				/**
				 * Defaults to -1 and carries no unit in this class.
				 */
				public int             s_AccumulatedTime = -1;   				/*累计游戏时间*/
				/**
				 * Defaults to false, so an unset purchase state reads as not purchased.
				 */
				public boolean      	s_Purchased = false ;					/*是否已购买*/
				@Override
				public String toString() {
					return "GameSave [s_AccumulatedTime=" + s_AccumulatedTime + ", s_Purchased=" + s_Purchased + "]";
				}
		
			}
	}
}
