package com.tellanor.clientcore;

/*
 * 定义H264的级别
 */
public enum Common$H264_Profile
{
	BaseLine(0),
	Main(1),
	High(2);
	
	public final int value;
	
	private Common$H264_Profile(int value)
	{
		this.value = value;
	}
}
