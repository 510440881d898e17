package com.tellanor.clientcore;

import java.util.Arrays;

/**
 * 查询可参观游戏的游戏大区详细信息列表结果返回类
 *
 */
public final class GlsNotify$GlsOneRegionDetail
{
	public int                 		  		    s_Code = -1;								/*返回结果代码*/
	public String                      		    s_Desc = null;								/*返回结果描述，该描述完全由Gls服务器端决定，客户端只做展示*/
	public GlsNotify$GlsRegionStatus                  	s_RegionStatus = null;						/*大区当前状态信息*/
	public GlsNotify$GlsOneRegionDetail$QueuedUser[]                  		s_TopUsers = null;							/*排队用户列表*/
	public String[]                	  			s_TopGames = null;							/*前N位用户统计游戏*/
	@Override
	public String toString() {
		return "GlsOneRegionDetail [s_Code=" + s_Code + ", s_Desc=" + s_Desc + ", s_RegionStatus=" + s_RegionStatus
				+ ", s_TopUsers=" + Arrays.toString(s_TopUsers) + ", s_TopGames=" + Arrays.toString(s_TopGames)
				+ "]";
	}
	
};
