package com.tellanor.clientcore;

/**
 * 用户排队信息类定义
 *
 */
public final class GlsNotify$GlsUserQueueInfo$QueueInfo
{	
	public int                             s_RegionID = -1;   				/*大区ID号*/
	public String                          s_RegionName = null;   			/*大区名字*/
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
