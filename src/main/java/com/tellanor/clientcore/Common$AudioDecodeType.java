package com.tellanor.clientcore;

/*
 * 音频解码方式
 */
public enum Common$AudioDecodeType
{
	Auto(0),
	FFMpeg(1);
	
	public final int value;
	
	private Common$AudioDecodeType(int value)
	{
		this.value = value;
	}
}
