package com.tellanor.clientcore;

import java.util.Arrays;

public interface GsNotify
{
	/**
	 * 消息通知函数接口定义
	 * @param: MSG_DATA_TYPE  传递消息类型
	 * @param: Object         不同类型对应的消息结构类
	 * @return: none
	 */
	public void OnPostMessage(GsNotify.MSG_DATA_TYPE type, Object msgData);

	/**
	 * Callback message type
	 *
	 */
	public enum MSG_DATA_TYPE
	{
		io_connecting,									/*正在连接游戏服务器*/
		io_connected,									/*已连接游戏服务器*/
		present_online_step,							/*上线步骤 OnlineStep*/
		present_picturestart,							/*游戏画面开始*/
		present_player_list_update,						/*玩家列表更新 PlayerInfo*/
		present_statistic_update,						/*统计信息更新 GsStatistic*/
		present_insertcoin_result,						/*投币结果 InsertCoinResult*/
		player_changed,									/*玩家变化通知 BroadcastPlayerChanged*/
		owner_kick,										/*房主踢人结果 OwnerKick*/
		swap_pos,										/*交换位置结果 SwapPos*/
		input_shock,									/*手柄震动 InputShock*/
		user_bekicked,									/*用户被踢下线 KickedReason*/
	};

	/**
	 * 上线步骤
	 *
	 */
	public final static class OnlineStep
	{
		public GsNotify.OnlineStep.Code s_Code = null;

		@Override
		public String toString() {
			return "OnlineStep [s_Code=" + s_Code + "]";
		}

		public enum Code
		{
			CHECK_PARAMS,								/*检查上线参数*/
			VERIFY_OP_TOKEN,							/*验证运维token*/
			VERIFY_ONLINE_ON_GSM,						/*向GSM验证上线请求*/
			FETCH_GAME_INFO,							/*获取游戏信息*/
			HANDLE_PERSONAL_STORAGE,					/*处理个人存储内容*/
			STARTING_GAME,								/*启动游戏*/
			INIT_IO,									/*初始化输入输出配置*/
			GAME_STARTED_HAS_VIDEO,						/*游戏启动成功,已经收到第一帧画面*/
		}
	}

	/**
	 * 用户被踢原因
	 *
	 */
	public final static class KickedReason
	{
		public GsNotify.KickedReason.Code s_Code = null;

		@Override
		public String toString() {
			return "KickedReason [s_Code=" + s_Code + "]";
		}

		public enum Code
		{
			UNKNOWN(0),
			REQUIRED(1),
			KICKED_BY_OWNER(2),
			TRIAL_OVER(3),
			GAME_PROC_CLOSE(4),
			IO_REMOTE_DISCONNECTED(5),
			IO_LOCAL_DISCONNECTED(6),
			LONG_TIME_NO_INPUT(7),
			NO_VIDEO_DEVICE_LEFT(8),
			SAME_ACCOUNT_ONLINE(9),
			ARENA_LOSE_BATTLE(10),
			CHARGE_COIN_FAILED(11),
			CHARGE_TIMEUP(12),
			CHARGE_COIN_NOT_ENOUGH(13),
			ONLY_SPECTATOR_LEFT(14);

			public final int value;

			private Code(int value)
			{
				this.value = value;
			}
		}
	}

	/**
	 * 玩家列表
	 *
	 */
	public final static class PlayerInfo
	{
		public GsNotify.PlayerInfo.OnePlayerInfo[] s_PlayerInfos = null;		/*各位置玩家信息*/

		@Override
		public String toString() {
			return "PlayerInfo [s_PlayerInfos=" + Arrays.toString(s_PlayerInfos) + "]";
		}

		public enum PlayerStatus
		{
			EMPTY,										/*空位*/
			ONLINE,										/*在线*/
			OFFLINE,									/*掉线*/
		}

		public final static class OnePlayerInfo
		{
			public int                             s_PlayerIndex = -1;			/*位置*/
			public int                             s_AccountID = -1;			/*用户账号ID*/
			public String                          s_NickName = null;			/*用户账号昵称*/
			public int                             s_Level = -1;				/*用户当前等级*/
			public int                             s_VIPLevel = -1;				/*用户当前VIP等级*/
			public int                             s_SVIPLevel = -1;			/*用户当前SVIP等级*/
			public Common.Player_Role              s_PlayerRole = null;			/*玩家角色*/
			public GsNotify.PlayerInfo.PlayerStatus s_PlayerStatus = null;		/*位置状态*/
			public int                             s_SecGame = 0;				/*游戏时长(秒)*/
			public int                             s_SecNoop = 0;				/*无操作时长(秒)*/

			@Override
			public String toString() {
				return "OnePlayerInfo [s_PlayerIndex=" + s_PlayerIndex + ", s_AccountID=" + s_AccountID
						+ ", s_NickName=" + s_NickName + ", s_Level=" + s_Level + ", s_VIPLevel=" + s_VIPLevel
						+ ", s_SVIPLevel=" + s_SVIPLevel + ", s_PlayerRole=" + s_PlayerRole + ", s_PlayerStatus="
						+ s_PlayerStatus + ", s_SecGame=" + s_SecGame + ", s_SecNoop=" + s_SecNoop + "]";
			}
		}
	}

	/**
	 * 玩家变化广播
	 *
	 */
	public final static class BroadcastPlayerChanged
	{
		public GsNotify.BroadcastPlayerChanged.Code s_Code = null;
		public GsNotify.BroadcastPlayerChanged.PlayerInfo s_InitiativePlayer = null;	/*发起者*/
		public GsNotify.BroadcastPlayerChanged.PlayerInfo s_PassivePlayer = null;		/*被动者*/

		@Override
		public String toString() {
			return "BroadcastPlayerChanged [s_Code=" + s_Code + ", s_InitiativePlayer=" + s_InitiativePlayer
					+ ", s_PassivePlayer=" + s_PassivePlayer + "]";
		}

		public enum Code
		{
			JOIN_GAME,
			LEAVE_GAME,
			OWNER_KICK,
			DISSCONNECT,
			SWAP_POS,
		}

		public final static class PlayerInfo
		{
			public int                             s_Index = -1;				/*位置*/
			public int                             s_AccountID = -1;			/*用户账号ID*/
			public String                          s_NickName = null;			/*用户账号昵称*/
			public int                             s_Level = -1;				/*用户当前等级*/
			public int                             s_VIPLevel = -1;				/*用户当前VIP等级*/
			public int                             s_SVIPLevel = -1;			/*用户当前SVIP等级*/
			public Common.Player_Role              s_PlayerRole = null;			/*玩家角色*/

			@Override
			public String toString() {
				return "PlayerInfo [s_Index=" + s_Index + ", s_AccountID=" + s_AccountID + ", s_NickName="
						+ s_NickName + ", s_Level=" + s_Level + ", s_VIPLevel=" + s_VIPLevel + ", s_SVIPLevel="
						+ s_SVIPLevel + ", s_PlayerRole=" + s_PlayerRole + "]";
			}
		}
	}

	/**
	 * 交换位置结果
	 *
	 */
	public final static class SwapPos
	{
		public GsNotify.SwapPos.Code s_Code = null;
		public String s_WebReason = null;			/*Web验证原因，完全由服务器决定，客户端只做展示*/
		public int s_OldPos = -1;
		public int s_NewPos = -1;

		@Override
		public String toString() {
			return "SwapPos [s_Code=" + s_Code + ", s_WebReason=" + s_WebReason + ", s_OldPos=" + s_OldPos
					+ ", s_NewPos=" + s_NewPos + "]";
		}

		public enum Code
		{
			NO_ERR,
			FAILED,
			PERMISSION_DENIED,
			VERIFY_FROM_WEB,
			ALREADY_THERE,
		}
	}

	/**
	 * 房主踢人结果
	 *
	 */
	public final static class OwnerKick
	{
		public GsNotify.OwnerKick.Code s_Code = null;
		public int s_AccountID = -1;				/*被踢用户账号ID*/

		@Override
		public String toString() {
			return "OwnerKick [s_Code=" + s_Code + ", s_AccountID=" + s_AccountID + "]";
		}

		public enum Code
		{
			NO_ERR,
			FAILED,
			REFUSED_BY_GS,
			PERMISSION_DENIED,
		}
	}

	/**
	 * 投币结果
	 *
	 */
	public final static class InsertCoinResult
	{
		public GsNotify.InsertCoinResult.Code s_Code = null;
		public int s_CoinUsed = -1;					/*本次使用的币数*/

		@Override
		public String toString() {
			return "InsertCoinResult [s_Code=" + s_Code + ", s_CoinUsed=" + s_CoinUsed + "]";
		}

		public enum Code
		{
			NO_ERR,
			NOT_ENOUGH_COIN,
			NO_COIN_LEFT,
			PREV_INSERT_COIN_NOT_FINISH,
			BUSINESS_ERROR_INVALID_QUEST,
			BUSINESS_ERROR_DEVICE_NOT_FOUND,
			BUSINESS_ERROR_NOT_BIND_ACCOUNT,
			BUSINESS_ERROR_INVALID_TOKEN,
			BUSINESS_ERROR_DEVICE_ACCOUNT_NO_MATCH,
			BUSINESS_ERROR_NOT_ARCADE_GAME_MODE,
			BUSINESS_ERROR_GAME_RECORD_NOT_FOUND,
			BUSINESS_ERROR_BIND_ACCOUNT_NOT_FOUND,
			BUSINESS_ERROR_NOT_ENOUGH_COIN_LEFT,
		}
	}

	/**
	 * 手柄震动
	 *
	 */
	public final static class InputShock
	{
		public int s_PlayerIndex = -1;
		public int s_LeftSpeed = 0;
		public int s_RightSpeed = 0;

		@Override
		public String toString() {
			return "InputShock [s_PlayerIndex=" + s_PlayerIndex + ", s_LeftSpeed=" + s_LeftSpeed
					+ ", s_RightSpeed=" + s_RightSpeed + "]";
		}
	}

	/**
	 * 统计信息
	 *
	 */
	public final static class GsStatistic
	{
		public int video_receive_latency = -1;		/*视频接收延时 ms*/
		public int video_decode_latency = -1;		/*视频解码延时 ms*/

		@Override
		public String toString() {
			return "GsStatistic [video_receive_latency=" + video_receive_latency + ", video_decode_latency="
					+ video_decode_latency + "]";
		}
	}
}
