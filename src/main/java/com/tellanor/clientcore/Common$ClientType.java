package com.tellanor.clientcore;

/*
 * 定义客户端类型
 */
public enum Common$ClientType
{
	PC_WINDOWS(0),
	PC_MAC(1),
	PC_LINUX(2),
	MOBILE_IPAD(200),
	MOBILE_IPHONE(201),
	MOBILE_ANDROID_PAD(202),
	MOBILE_ANDROID_PHONE(203),
	SETTOP(400);
	
	public final int value;
	
	private Common$ClientType(int value)
	{
		this.value = value;
	}
}
