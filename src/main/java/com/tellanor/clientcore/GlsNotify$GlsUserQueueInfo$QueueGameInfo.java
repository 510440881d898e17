package com.tellanor.clientcore;

import java.util.Arrays;

/**
 * 本次排队游戏信息类定义
 *
 */
public final class GlsNotify$GlsUserQueueInfo$QueueGameInfo
{
	public int[] s_Regions = null;			/*游戏大区列表*/
	public int 	 s_GameID = -1;				/*游戏ID*/
	public String 		s_GameName = null;	/*游戏名字*/
	public    Common$Game_Mode    s_GameMode = null;
	public    Common$Game_Payment s_Payment = null;			/*计费结果*/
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
