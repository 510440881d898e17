package com.tellanor.clientcore;

import java.util.Arrays;

/**
 * 用户加入的排队信息类定义
 *
 */
public final class GlsNotify$GlsUserQueueInfo
{
	
	public GlsNotify$GlsUserQueueInfo$QueueInfo[]   s_QueueInfos = null;		/*用户排队信息列表*/ 

	public GlsNotify$GlsUserQueueInfo$QueueGameInfo  s_LastQueueGameInfo = null;
	

	@Override
	public String toString() {
		return "GlsUserQueueInfo [s_QueueInfos=" + Arrays.toString(s_QueueInfos) + ", s_LastQueueGameInfo="
				+ s_LastQueueGameInfo + "]";
	}
	
}
