package com.tellanor.clientcore;

import java.util.Arrays;

/**
* 查询可参观游戏的游戏大区列表结果返回类定义
*
*/	
public final class GlsNotify$GlsAllRegionStatus
{
	public GlsNotify$GlsRegionStatus[]  s_RegionStatus = null;							/*大区状态列表*/
	@Override
	public String toString() {
		return "GlsAllRegionStatus [s_RegionStatus=" + Arrays.toString(s_RegionStatus) + "]";
	}
}
