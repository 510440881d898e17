package com.tellanor.clientcore;

/**
 * Callback message type
 *
 */
public enum GlsNotify$MSG_DATA_TYPE
{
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
