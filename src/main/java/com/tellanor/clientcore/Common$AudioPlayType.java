package com.tellanor.clientcore;

/*
 * 音频播放方式
 */
public enum Common$AudioPlayType
{
	Auto(0),
	OpenSL(1);
	
	public final int value;
	
	private Common$AudioPlayType(int value)
	{
		this.value = value;
	}
}
