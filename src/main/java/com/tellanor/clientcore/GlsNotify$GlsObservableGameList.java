package com.tellanor.clientcore;

import java.util.Arrays;

public final class GlsNotify$GlsObservableGameList
{
	public int  						s_Code = -1;				/*返回结果代码*/
	public String						s_Reason = null;			/*服务器返回原因，完全由服务器决定，客户端只做展示*/
	public GlsNotify$GlsObservableGameList$ObservableGame[] 			s_Games = null;				/*可观察游戏，采用ObservableGame进行包装*/


	@Override
	public String toString() {
		return "GlsObservableGameList [s_Code=" + s_Code + ", s_Reason=" + s_Reason + ", s_Games="
				+ Arrays.toString(s_Games) + "]";
	}
	
}
