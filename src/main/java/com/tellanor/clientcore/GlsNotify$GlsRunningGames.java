package com.tellanor.clientcore;

/**
 * 查询正在游戏返回结果
 *
 */
public final class GlsNotify$GlsRunningGames
{
	public int  			s_Code = -1;	
	public String  			s_Reason = null;

	public int              s_RoomID = -1;
	public GlsNotify$GlsConnectGSInfo s_GlsConnectGSInfo = null;                        	/*游戏服务器信息，采用GlsConnectGSInfo进行包装*/
	
	
	public  GlsNotify$GlsObservableGameList$ObservableGame s_ObservableGame = null;
	public  GlsNotify$GlsObserveGameResult$ObserveGsInfo   s_ObserveGsInfo = null;
	public  boolean    s_NotifyAll = false;
	@Override
	public String toString() {
		return "GlsRunningGames [s_Code=" + s_Code + ", s_Reason=" + s_Reason + ", s_RoomID=" + s_RoomID
				+ ", s_GlsConnectGSInfo=" + s_GlsConnectGSInfo + ", s_ObservableGame=" + s_ObservableGame
				+ ", s_ObserveGsInfo=" + s_ObserveGsInfo + ", s_NotifyAll=" + s_NotifyAll + "]";
	}
	
}
