package com.tellanor.clientcore;

public interface GlsNotify
{
	/**
	 * 消息通知函数接口定义
	 * @param: MSG_DATA_TYPE  传递消息类型
	 * @param: Object         不同类型对应的消息结构类
	 * @return: none
	 * Example:
	 * <pre>
	 * case RESPONSE_REGIONDETAIL:
	 * {
	 * 	GlsNotify$GlsOneRegionDetail oneRegionDetail = (GlsNotify$GlsOneRegionDetail)msgData;
	 *  ...
	 * }
	 * break;
	 * 
	 * case NOTIFY_INFORMATION:
	 * {
	 * 	GlsNotify$Gls_Notify gls_notify = (GlsNotify$Gls_Notify)msgData;
	 * 	...
	 * }
	 * break;
	 * 
	 * case IO_DISCONNECT:
	 * {
	 *  ...
	 * }
	 * break;
	 * </pre>
	 */
	public void OnPostMessage(GlsNotify$MSG_DATA_TYPE type, Object msgData);

}
