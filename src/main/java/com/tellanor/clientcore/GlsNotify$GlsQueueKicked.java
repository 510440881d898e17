package com.tellanor.clientcore;

/**
* 
* 加入排队中被踢通知
*
*/
public final class GlsNotify$GlsQueueKicked
{
	public int  				s_Code = -1;			/*返回结果代码*/
	public String  				s_Reason = null;		/*返回结果原因，由服务器决定，客户端只做展示*/	
	@Override
	public String toString() {
		return "GlsQueueKicked [s_Code=" + s_Code + ", s_Reason=" + s_Reason + "]";
	}
}
