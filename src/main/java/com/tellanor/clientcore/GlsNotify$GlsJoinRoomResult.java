package com.tellanor.clientcore;

/**
 * 加入房间返回结果类
 *
 */
public final class GlsNotify$GlsJoinRoomResult
{
	public int  		 s_Code = -1;		/*返回结果代码*/
	public String        s_Reason = null;	/*返回结果原因，完全由服务器决定，客户端只做展示*/
	
	/**
	 * 房间信息
	 */
	public GlsNotify$GlsJoinRoomResult$RoomInfo      s_RoomInfo = null;
	
	@Override
	public String toString() {
		return "JoinRoomResult [s_Code=" + s_Code + ", s_Reason=" + s_Reason + ", s_RoomInfo=" + s_RoomInfo + "]";
	}
}
