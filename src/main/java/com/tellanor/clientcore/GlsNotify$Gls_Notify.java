package com.tellanor.clientcore;

/**
 * 通知类
 *
 */
public final class GlsNotify$Gls_Notify
{
	public int     s_Type = -1;			/*通知类型*/
	public String  s_Notify = null;		/*通知内容，完全由服务器决定，客户端只做展示*/
	@Override
	public String toString() {
		return "Gls_Notify [s_Type=" + s_Type + ", s_Notify=" + s_Notify + "]";
	}
}
