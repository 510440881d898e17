package com.tellanor.clientcore;

public final class GlsNotify$GlsObserveGameResult$ObserveGsInfo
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
