package com.tellanor.clientcore;

/**
 * 大区状态信息类定义
 *
 */
public final class GlsNotify$GlsRegionStatus 
{
	public int                             s_RegionID = -1;   					/*大区ID号*/
	public String                          s_RegionName = null;   					/*大区名字*/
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
