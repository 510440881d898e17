package com.tellanor.clientcore;

public final class GlsNotify$GlsObserveGameResult
{
	public int  s_Code = -1;
	public String s_Reason = null;
	public GlsNotify$GlsObserveGameResult$ObserveGsInfo  s_ObserveGsInfo = null;
	

	@Override
	public String toString() {
		return "GlsObserveGameResult [s_Code=" + s_Code + ", s_Reason=" + s_Reason + ", s_ObserveGsInfo="
				+ s_ObserveGsInfo + "]";
	}
	
}
