package com.tellanor.clientcore;

/*
 * 客户端连接云平台的结果
 */
public enum GlsConnect$ConnectGSResult
{
	CGR_SUCCESS(0),
	CGR_ABORT(1),
	CGR_FAILURE(2);
	
	public final int value;
	
	private GlsConnect$ConnectGSResult(int value)
	{
		this.value = value;
	}
}
